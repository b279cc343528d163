/*
 * Abstract binding for the image-crop screen: it exposes the title bar, the crop container, the
 * crop image and four overlay views from R.layout.activity_image_crop, holds the bound crop view
 * model, and provides static inflate methods. A subclass implements setViewModel.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.image.ImageCropActivity;

public abstract class ActivityImageCropBinding extends ViewDataBinding {

    @NonNull
    public final View titleBar;
    @NonNull
    public final RelativeLayout cropContainer;
    @NonNull
    public final ImageView cropImage;
    @NonNull
    public final View cropOverlayTop;
    @NonNull
    public final View cropOverlayBottom;
    @NonNull
    public final View cropOverlayLeft;
    @NonNull
    public final View cropOverlayRight;
    /**
     * Holds the model last given to setViewModel; subclasses read it when applying bindings.
     */
    @Bindable
    protected ImageCropActivity.ViewModel mViewModel;

    /**
     * Stores views under their public final fields; argument order must match the order in which a
     * subclass passes the mapped views.
     */
    protected ActivityImageCropBinding(Object bindingComponent, View root, int localFieldCount, View titleBar, ImageView titleBack, TextView titleBarTitle, RelativeLayout cropContainer, ImageView cropImage, View cropOverlayTop, View cropOverlayBottom, View cropOverlayLeft, View cropOverlayRight) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.cropContainer = cropContainer;
        this.cropImage = cropImage;
        this.cropOverlayTop = cropOverlayTop;
        this.cropOverlayBottom = cropOverlayBottom;
        this.cropOverlayLeft = cropOverlayLeft;
        this.cropOverlayRight = cropOverlayRight;
    }

    public abstract void setViewModel(@Nullable ImageCropActivity.ViewModel viewModel);

    /**
     * Convenience overload that passes DataBindingUtil's default component to the four-argument
     * form.
     */
    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_image_crop with the given parent and attach flag and casts
        // the binding that comes back to this type.
        return (ActivityImageCropBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_crop, root, attachToRoot, bindingComponent);
    }
}
