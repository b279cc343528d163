/*
 * Declares the binding type for the text-paste layout. It exposes the two color bars and the
 * linear layout, and holds the bindable TextPasteFragment.ViewModel that a concrete subclass sets
 * through setViewModel. The layout is inflated through the data binding library, which returns the
 * binding object for it.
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

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.TextPasteFragment;
import com.torbelor.psmaster.view.ColorBar;

public abstract class FragmentTextPasteBinding extends ViewDataBinding {
    @NonNull
    public final ColorBar colorBarFirst;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ColorBar colorBarSecond;
    @Bindable
    protected TextPasteFragment.ViewModel viewModel;
    /**
     * Of the views passed in, only colorBarFirst, linearLayout and colorBarSecond are stored as
     * public fields. The local field count goes to the base class for observed objects.
     */
    protected FragmentTextPasteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout backgoundLinearLayout, ColorBar colorBarFirst, LinearLayout linearLayout
        , ImageView imageView, FrameLayout mainCompositionLinearLayout
        , ColorBar colorBarSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorBarFirst = colorBarFirst;
        this.linearLayout = linearLayout;
        this.colorBarSecond = colorBarSecond;
    }
    public abstract void setViewModel(@Nullable TextPasteFragment.ViewModel ViewModel);
    @NonNull
    public static FragmentTextPasteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTextPasteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_text_paste and returns its binding. The cast holds
        // because that layout's binding is of this type.
        return (FragmentTextPasteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_text_paste, root, attachToRoot, bindingComponent);
    }
}
