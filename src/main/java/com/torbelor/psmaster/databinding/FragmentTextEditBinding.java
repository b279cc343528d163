/*
 * Holds the text-edit layout's fourteen views as final fields set once in the constructor, and a
 * bindable view model that a subclass sets and getViewModel returns. The static inflate methods
 * inflate R.layout.fragment_text_edit through ViewDataBinding.inflateInternal and cast the result
 * to this type, so callers get the views already looked up. The shorter overload fills in the
 * default binding component from DataBindingUtil.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.TextEditFragment;
import com.torbelor.psmaster.view.ColorBar;

/**
 * Binding for R.layout.fragment_text_edit. It exposes the views that TextEditFragment and the
 * binding implementation reach by field.
 */
public abstract class FragmentTextEditBinding extends ViewDataBinding {
    @NonNull
    public final ColorBar opacityColorBar;
    @NonNull
    public final ImageView bgColorModeTextView;
    @NonNull
    public final TextView bgTransparentTextView;
    @NonNull
    public final TextView colorModeTextView;
    @NonNull
    public final TextView colorRecoverTxtView;
    @NonNull
    public final TextView colorTransparentTxtView;
    @NonNull
    public final LinearLayout keyboardIcon;
    @NonNull
    public final ImageView colorIndicator;
    @NonNull
    public final EditText textInput;
    @NonNull
    public final RecyclerView hotTextList;
    @NonNull
    public final ImageView styleTabIcon;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ImageView styleTabText;
    @NonNull
    public final ColorBar textColorBar;
    /**
     * Null until a subclass assigns it through setViewModel; getViewModel returns it as it stands.
     */
    @Bindable
    protected TextEditFragment.ViewModel mViewModel;

    /**
     * Views are assigned in parameter order; with four TextViews, four ImageViews and two
     * ColorBars among them, a swapped argument still compiles but binds the wrong view.
     */
    protected FragmentTextEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorBar opacityColorBar, ImageView bgColorModeTextView, TextView bgTransparentTextView,
            TextView colorModeTextView, TextView colorRecoverTxtView,
            TextView colorTransparentTxtView, LinearLayout keyboardIcon, ImageView colorIndicator,
            EditText textInput, RecyclerView hotTextList, ImageView styleTabIcon,
            FrameLayout previewContainer, ImageView styleTabText, ColorBar textColorBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.opacityColorBar = opacityColorBar;
        this.bgColorModeTextView = bgColorModeTextView;
        this.bgTransparentTextView = bgTransparentTextView;
        this.colorModeTextView = colorModeTextView;
        this.colorRecoverTxtView = colorRecoverTxtView;
        this.colorTransparentTxtView = colorTransparentTxtView;
        this.keyboardIcon = keyboardIcon;
        this.colorIndicator = colorIndicator;
        this.textInput = textInput;
        this.hotTextList = hotTextList;
        this.styleTabIcon = styleTabIcon;
        this.previewContainer = previewContainer;
        this.styleTabText = styleTabText;
        this.textColorBar = textColorBar;
    }

    public abstract void setViewModel(@Nullable TextEditFragment.ViewModel viewModel);

    @Nullable
    public TextEditFragment.ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component from DataBindingUtil, so adapters come
        // from whatever component was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds its binding; the cast requires that
        // layout to map to a subclass of this type and throws ClassCastException otherwise. With
        // attachToRoot true the inflated view is added to root.
        return (FragmentTextEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_text_edit, root, attachToRoot, bindingComponent);
    }
}
