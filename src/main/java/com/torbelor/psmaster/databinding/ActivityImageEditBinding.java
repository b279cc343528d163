/*
 * Abstract view-binding base for the activity_image_edit layout. It exposes each view with an id
 * in the layout as a final non-null field, holds the bindable ImageEditActivity.ViewModel, and
 * leaves setViewModel to a concrete subclass. The static inflate methods inflate that layout
 * through the data-binding library and cast the result to this type. The cast works only because
 * the binding class created for that layout extends this one.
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
import android.widget.LinearLayout;

import com.torbelor.psmaster.smearphoto.ImageEditActivity;

public abstract class ActivityImageEditBinding extends ViewDataBinding {
    /**
     * Each view field is assigned from the constructor parameter in the same position. A subclass
     * must pass views in exactly the declared order, or fields end up holding the wrong views.
     */
    @NonNull
    public final ImageView leftTopCorner;
    @NonNull
    public final ImageView rightTopCorner;
    @NonNull
    public final ImageView bottomLeftCorner;
    @NonNull
    public final ImageView bottomRightCorner;
    @NonNull
    public final ImageView edge;
    @NonNull
    public final ImageView edgeBottom;
    @NonNull
    public final ImageView edgeLeft;
    @NonNull
    public final ImageView edgeRight;
    @NonNull
    public final View centerGrid;
    @NonNull
    public final ImageView ivFlip;
    @NonNull
    public final ImageView ivOneOne;
    @NonNull
    public final ImageView btnApply;
    @NonNull
    public final ImageView btnCancel;
    @NonNull
    public final ImageView ivRotate;
    @NonNull
    public final ImageView ivSize3_4;
    @NonNull
    public final ImageView ivSizeFree;
    @NonNull
    public final View centerHandle;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final View rightHandle;
    @NonNull
    public final LinearLayout scope;
    @NonNull
    public final View imageBottomBar;
    @Bindable
    protected ImageEditActivity.ViewModel mViewModel;

    /**
     * localFieldCount is handed to the base class as the number of observable slots to track. The
     * views arrive already resolved, in the same order as the fields.
     */
    protected ActivityImageEditBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftTopCorner
        , ImageView rightTopCorner
        , ImageView bottomLeftCorner
        , ImageView bottomRightCorner
        , ImageView edge
        , ImageView edgeBottom
        , ImageView edgeLeft
        , ImageView edgeRight
        , View centerGrid
        , ImageView ivFlip
        , ImageView ivOneOne
        , ImageView btnApply
        , ImageView btnCancel
        , ImageView ivRotate
        , ImageView ivSize3_4
        , ImageView ivSizeFree
        , View centerHandle
        , ImageView preview
        , FrameLayout imageContainer
        , View rightHandle
        , LinearLayout scope
        , View imageBottomBar
        ) {
        // Java requires the base constructor to run before the final fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.leftTopCorner = leftTopCorner;
        this.rightTopCorner = rightTopCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.edge = edge;
        this.edgeBottom = edgeBottom;
        this.edgeLeft = edgeLeft;
        this.edgeRight = edgeRight;
        this.centerGrid = centerGrid;
        this.ivFlip = ivFlip;
        this.ivOneOne = ivOneOne;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.ivRotate = ivRotate;
        this.ivSize3_4 = ivSize3_4;
        this.ivSizeFree = ivSizeFree;
        this.centerHandle = centerHandle;
        this.preview = preview;
        this.imageContainer = imageContainer;
        this.rightHandle = rightHandle;
        this.scope = scope;
        this.imageBottomBar = imageBottomBar;
    }
    /**
     * Declared as accepting null; the concrete subclass decides how a null model is bound.
     */
    public abstract void setViewModel(@Nullable ImageEditActivity.ViewModel ViewModel);

    /**
     * Uses DataBindingUtil's default component, which is null unless the app installed one.
     */
    @NonNull
    public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_image_edit into root, attaching it when attachToRoot
        // is true. The cast relies on that layout's binding class extending this one.
        return (ActivityImageEditBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.torbelor.psmaster.R.layout.activity_image_edit, root, attachToRoot, bindingComponent);
    }
}
