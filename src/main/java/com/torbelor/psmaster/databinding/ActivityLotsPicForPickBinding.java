/*
 * Holds final references to six views of the LotsPicForPick layout and a @Bindable slot for its
 * LotsPicForPickActivityViewModel. The constructor stores the views once and passes the root and
 * the observed-field count to ViewDataBinding, while a concrete subclass must implement
 * setViewModel.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.psmaster.doutu.LotsPicForPickActivityViewModel;

public abstract class ActivityLotsPicForPickBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout buttonBar;
    @NonNull
    public final FrameLayout frameLayout;
    @Bindable
    protected LotsPicForPickActivityViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass watches; it goes unchanged
     * to ViewDataBinding.
     */
    protected ActivityLotsPicForPickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView textView
        , android.widget.EditText editText
        , android.widget.LinearLayout container
        , android.widget.RelativeLayout buttonBar
        , android.widget.ProgressBar progressBar
        , android.widget.FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.editText = editText;
        this.container = container;
        this.buttonBar = buttonBar;
        this.frameLayout = frameLayout;
    }
    /**
     * Abstract, because storing the view model and asking for a rebind belong to the implementing
     * class.
     */
    public abstract void setViewModel(@Nullable LotsPicForPickActivityViewModel ViewModel);
}
