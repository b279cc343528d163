/*
 * Abstract binding for one folder tab in the emotion picker. It holds a KeyboardTabViewModel for
 * the subclass to observe and apply.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemKeyboardTabBinding extends android.databinding.ViewDataBinding {
  // views
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.KeyboardTabViewModel mKeyboardTabVm;

  protected ItemKeyboardTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the model as observable so its property changes rebind the tab.
   */
  public abstract void setKeyboardTabVm(@Nullable com.torbelor.psmaster.doutu.KeyboardTabViewModel keyboardTabVm);
}
