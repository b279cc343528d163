/*
 * Declares the bindable tab view model slot of the tab layout binding; callers hold this type and
 * pass a view model through setVm.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

public abstract class ItemTemplateCenterTagBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected com.torbelor.psmaster.face.TemplateCenterTitleViewModel mVm;

  protected ItemTemplateCenterTagBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind of the tab.
   */
  public abstract void setVm(@Nullable com.torbelor.psmaster.face.TemplateCenterTitleViewModel vm);
}
