/*
 * Abstract binding for the activity_mosaic layout: it exposes fourteen views as public final
 * fields and a bindable MosaicActivity.ViewModel. A subclass passes the views into the constructor
 * and implements setViewModel. Callers get an instance through the static inflate methods, which
 * inflate the layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.psmaster.smearphoto.MosaicActivity;
import com.torbelor.psmaster.view.SecretCoverImageView;
import com.torbelor.psmaster.view.ZoomableFrameLayout;

public abstract class ActivityMosaicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView eraserSelector;
    @NonNull
    public final TextView eraserText;
    @NonNull
    public final TextView penText;
    @NonNull
    public final ImageView pen;
    @NonNull
    public final ImageView size1;
    @NonNull
    public final ImageView size2;
    @NonNull
    public final ImageView size3;
    @NonNull
    public final ImageView size4;
    @NonNull
    public final ImageView undo;
    @NonNull
    public final ImageView sourceImage;
    @NonNull
    public final SecretCoverImageView mosaicView;
    @NonNull
    public final FrameLayout coverContainer;
    @NonNull
    public final ZoomableFrameLayout zoomLayout;
    @NonNull
    public final ImageView pathSizePanel;
    @Bindable
    protected MosaicActivity.ViewModel mViewModel;

    /**
     * Each view is assigned once to a final field, so the references stay fixed for the binding's
     * lifetime; localFieldCount is the number of observable slots the subclass uses.
     */
    protected ActivityMosaicBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView eraserSelector
        , TextView eraserText
        , TextView penText
        , ImageView pen
        , ImageView size1
        , ImageView size2
        , ImageView size3
        , ImageView size4
        , ImageView undo
        , ImageView sourceImage
        , SecretCoverImageView mosaicView
        , FrameLayout coverContainer
        , ZoomableFrameLayout zoomLayout
        , ImageView pathSizePanel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.eraserSelector = eraserSelector;
        this.eraserText = eraserText;
        this.penText = penText;
        this.pen = pen;
        this.size1 = size1;
        this.size2 = size2;
        this.size3 = size3;
        this.size4 = size4;
        this.undo = undo;
        this.sourceImage = sourceImage;
        this.mosaicView = mosaicView;
        this.coverContainer = coverContainer;
        this.zoomLayout = zoomLayout;
        this.pathSizePanel = pathSizePanel;
    }
    /**
     * The subclass defines how a new view model is stored and what it marks for rebinding.
     */
    public abstract void setViewModel(@Nullable MosaicActivity.ViewModel ViewModel);

    @NonNull
    public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil, so callers need not
        // pass one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that supply their own binding component; marked deprecated in favour of the
     * three-argument form.
     */
    @NonNull
    @Deprecated
    public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root, as with
        // LayoutInflater; the cast holds because the binding for this layout extends this class.
        return (ActivityMosaicBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.torbelor.psmaster.R.layout.activity_mosaic, root, attachToRoot, bindingComponent);
    }
}
