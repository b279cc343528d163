/*
 * Base type of the text-input row binding: it holds the bindable TextInputModel and the EditText
 * reference, and passes the binding component, root view and observed-object count up to
 * ViewDataBinding.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class VideoInputTextBinding extends android.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected com.torbelor.psmaster.doutu.TextInputModel mModel;

    // views
    @NonNull
    public final android.widget.EditText editText;

    protected VideoInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
}
