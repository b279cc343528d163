/*
 * Base type for a spacer row binding. It keeps the bound ItemSpaceViewModel in mSpaceVm and
 * declares setSpaceVm, whose implementation stores the model and schedules a rebind.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemDoutuSpaceBinding extends android.databinding.ViewDataBinding {
  // views
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.ItemSpaceViewModel mSpaceVm;

  protected ItemDoutuSpaceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSpaceVm(@Nullable com.torbelor.psmaster.doutu.ItemSpaceViewModel spaceVm);
}
