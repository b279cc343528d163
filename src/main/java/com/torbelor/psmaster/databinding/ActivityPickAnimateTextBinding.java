package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel;

/**
 * Binding for the animated-text screen that hands its GIF back to the emotion picker. It exposes only the animated text view as a field, plus
 * the bindable view model.
 */
public abstract class ActivityPickAnimateTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView animateTextView;
    @Bindable
    protected AnimateTextPreviewViewModel viewModel;

    /**
     * Of the views passed in, only animateTextView is stored. The others are accepted but not
     * kept.
     */
    protected ActivityPickAnimateTextBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, ImageView imageView3, TextView animateTextView, FrameLayout titleBar, TextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.animateTextView = animateTextView;
    }

    public abstract void setViewModel(@Nullable AnimateTextPreviewViewModel viewModel);

}
