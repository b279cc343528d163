/*
 * Declares the bindable template tile view model of the tile layout binding; setVm is how callers
 * supply it.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

public abstract class ItemTemplateCenterTemplateBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected com.torbelor.psmaster.face.TemplateCenterTemplateViewModel mVm;

  protected ItemTemplateCenterTemplateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations observe the new view model and schedule a rebind of the tile.
   */
  public abstract void setVm(@Nullable com.torbelor.psmaster.face.TemplateCenterTemplateViewModel vm);
}
