/*
 * Declares the take-photo layout's views as final fields, each set once in the constructor, plus a
 * bindable view model field that a subclass fills through setModel. The subclass passes the views
 * and its observed field count to the constructor.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.esafirm.imagepicker.features.TakePhotoActivity;

/**
 * Binding for R.layout.activity_take_photo: the four camera buttons, the root frame the preview
 * goes into, and the top bar.
 */
public abstract class ActivityTakePhotoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView switchCameraButton;
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final ImageView shutterButton;
    @NonNull
    public final FrameLayout previewFrame;
    @NonNull
    public final FrameLayout topPart;
    @Bindable
    protected TakePhotoActivity.ViewModel viewModel;

    /**
     * Views are assigned in parameter order; since four are ImageViews and two are FrameLayouts,
     * swapped arguments would still compile but bind the wrong views.
     */
    protected ActivityTakePhotoBinding(Object bindingComponent, View root, int localFieldCount, ImageView switchCameraButton, ImageView confirmButton, ImageView flashButton, ImageView shutterButton, FrameLayout previewFrame, FrameLayout topPart) {
        super(bindingComponent, root, localFieldCount);
        this.switchCameraButton = switchCameraButton;
        this.confirmButton = confirmButton;
        this.flashButton = flashButton;
        this.shutterButton = shutterButton;
        this.previewFrame = previewFrame;
        this.topPart = topPart;
    }

    /**
     * Abstract, so each concrete binding decides how a new model is stored and how the views are
     * refreshed.
     */
    public abstract void setModel(@Nullable TakePhotoActivity.ViewModel model);
}
