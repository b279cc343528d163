/*
 * Declares the bindable group-top view model that the row's layout binding reads;
 * setTemplateGroupTopVm is how callers supply it.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemTemplateGroupTopBinding extends android.databinding.ViewDataBinding {
  // views
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.TemplateGroupTopViewModel mTemplateGroupTopVm;

  protected ItemTemplateGroupTopBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the view model, set a dirty bit and request a rebind.
   */
  public abstract void setTemplateGroupTopVm(@Nullable com.torbelor.psmaster.doutu.TemplateGroupTopViewModel templateGroupTopVm);
}
