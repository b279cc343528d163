/*
 * Abstract binding base for the local face history layout. It exposes a frame, an image, two text
 * views and a RecyclerView, and keeps three view models that can be set separately through
 * abstract setters. The static inflate methods create the layout through inflateInternal and cast
 * the result to this type.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.model.template.LocalFaceHistoryBtnCancelViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnDeleteViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnEditViewModel;

public abstract class FragmentLocalFaceHistoryBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout historyFrame;
    @NonNull
    public final ImageView historyImage;
    @NonNull
    public final TextView historyTitle;
    @NonNull
    public final TextView historyCount;
    @NonNull
    public final RecyclerView historyList;
    @Bindable
    protected LocalFaceHistoryBtnCancelViewModel mCancelViewModel;
    @Bindable
    protected LocalFaceHistoryBtnEditViewModel mEditViewModel;
    @Bindable
    protected LocalFaceHistoryBtnDeleteViewModel mDeleteViewModel;
    /**
     * localFieldCount comes from the subclass and tells the base how many observable slots it may
     * register.
     */
    protected FragmentLocalFaceHistoryBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout historyFrame
        , ImageView historyImage
        , TextView historyTitle
        , TextView historyCount
        , RecyclerView historyList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.historyFrame = historyFrame;
        this.historyImage = historyImage;
        this.historyTitle = historyTitle;
        this.historyCount = historyCount;
        this.historyList = historyList;
    }
    /**
     * Protected fields plus abstract setters mean that only the generated subclass decides how
     * each model is stored and observed.
     */
    public abstract void setCancelViewModel(@Nullable LocalFaceHistoryBtnCancelViewModel CancelViewModel);
    public abstract void setEditViewModel(@Nullable LocalFaceHistoryBtnEditViewModel EditViewModel);
    public abstract void setDeleteViewModel(@Nullable LocalFaceHistoryBtnDeleteViewModel DeleteViewModel);

    @NonNull
    public static FragmentLocalFaceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLocalFaceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for fragment_local_face_history extends this class.
        // attachToRoot decides whether the inflated view is added to root.
        return (FragmentLocalFaceHistoryBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.torbelor.psmaster.R.layout.fragment_local_face_history, root, attachToRoot, bindingComponent);
    }
}
