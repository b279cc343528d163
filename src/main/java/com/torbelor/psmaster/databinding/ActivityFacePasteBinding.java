/*
 * Abstract binding for the face-paste screen: it exposes nine views from the layout, holds the
 * bound screen view model, and provides static inflate methods that build the binding from
 * R.layout.activity_face_paste. A subclass implements setViewModel and turns model values into
 * view state.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.FacePasteActivity;
import com.torbelor.psmaster.smearphoto.PasteSectionView;
import com.torbelor.psmaster.view.PathBlurView;

public abstract class ActivityFacePasteBinding extends ViewDataBinding {

    @NonNull
    public final ImageView undoButton;
    @NonNull
    public final ImageView rotateButton;
    @NonNull
    public final TextView saveTitleText;
    @NonNull
    public final ImageView flipButton;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final PathBlurView pathBlurPreview;
    @NonNull
    public final FrameLayout facePasteLibContainer;
    @NonNull
    public final PasteSectionView pasteSectionPreview;
    /**
     * Set through setViewModel, which accepts null; subclasses read this field when applying
     * bindings.
     */
    @Bindable
    protected FacePasteActivity.ViewModel viewModel;

    /**
     * Stores each view passed in; the caller supplies them already cast from the mapped bindings,
     * so argument order must match the subclass's array indices.
     */
    protected ActivityFacePasteBinding(Object bindingComponent, View root, int localFieldCount, ImageView undoButton, ImageView rotateButton, TextView saveTitleText, ImageView flipButton, FrameLayout previewContainer, LinearLayout toolbarLayout, PathBlurView pathBlurPreview, FrameLayout facePasteLibContainer, PasteSectionView pasteSectionPreview) {
        super(bindingComponent, root, localFieldCount);
        this.undoButton = undoButton;
        this.rotateButton = rotateButton;
        this.saveTitleText = saveTitleText;
        this.flipButton = flipButton;
        this.previewContainer = previewContainer;
        this.toolbarLayout = toolbarLayout;
        this.pathBlurPreview = pathBlurPreview;
        this.facePasteLibContainer = facePasteLibContainer;
        this.pasteSectionPreview = pasteSectionPreview;
    }

    public abstract void setViewModel(@Nullable FacePasteActivity.ViewModel viewModel);

    /**
     * Convenience overload that passes DataBindingUtil's default component to the four-argument
     * form.
     */
    @NonNull
    public static ActivityFacePasteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFacePasteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout with the given parent and attach flag and casts the binding that
        // comes back to this type.
        return (ActivityFacePasteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_paste, root, attachToRoot, bindingComponent);
    }
}
