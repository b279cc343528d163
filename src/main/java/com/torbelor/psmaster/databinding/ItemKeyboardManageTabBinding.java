/*
 * Abstract binding for the manage button shown after the keyboard tabs. It holds a
 * KeyboardManageTabViewModel for the subclass to apply.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemKeyboardManageTabBinding extends android.databinding.ViewDataBinding {
  // views
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.KeyboardManageTabViewModel mKeyboardManageTabVm;

  protected ItemKeyboardManageTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind; the model is not observed.
   */
  public abstract void setKeyboardManageTabVm(@Nullable com.torbelor.psmaster.doutu.KeyboardManageTabViewModel keyboardManageTabVm);
}
