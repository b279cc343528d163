/*
 * Declares the @Bindable NoResultVm field for the search no-result layout and leaves storing and
 * binding it to the subclass.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemSearchNoResultNewBinding extends android.databinding.ViewDataBinding {
  // views
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.NoResultVm mVm;

  protected ItemSearchNoResultNewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the vm and schedule a rebind that fills the texts.
   */
  public abstract void setVm(@Nullable com.torbelor.psmaster.doutu.NoResultVm vm);
}
