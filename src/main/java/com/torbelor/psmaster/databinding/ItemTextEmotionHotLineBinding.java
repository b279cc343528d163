/*
 * Holds the hot-line view model for the text-emotion row binding; setHotLineVm is how callers
 * supply it.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.torbelor.psmaster.doutu.HotLineViewModel;

/**
 * One hot line in the text-emotion hot line list.
 */
public abstract class ItemTextEmotionHotLineBinding extends ViewDataBinding {
  /**
   * The implementation reads this field both when binding the text and at click time.
   */
  @Bindable
  protected HotLineViewModel hotLineVm;

  protected ItemTextEmotionHotLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setHotLineVm(@Nullable HotLineViewModel hotLineVm);
}
