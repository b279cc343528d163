/*
 * Abstract binding for a layout holding one LocalFaceHistoryItemViewModel in mVm; the concrete
 * subclass implements setVm, registers the model and writes it to the views.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

public abstract class ItemFaceBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected com.torbelor.model.template.LocalFaceHistoryItemViewModel mVm;

  protected ItemFaceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable com.torbelor.model.template.LocalFaceHistoryItemViewModel vm);
}
