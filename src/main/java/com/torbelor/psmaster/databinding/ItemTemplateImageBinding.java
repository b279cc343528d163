/*
 * Declares the bindable edit-page item that the image layout binding shows; setVm is how callers
 * supply it.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

public abstract class ItemTemplateImageBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected com.torbelor.psmaster.face.TemplateEditPageItem mVm;

  protected ItemTemplateImageBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations observe the item and request a rebind.
   */
  public abstract void setVm(@Nullable com.torbelor.psmaster.face.TemplateEditPageItem vm);
}
