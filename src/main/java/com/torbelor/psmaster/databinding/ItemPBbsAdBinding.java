/*
 * Holds the bindable PBBSAdViewModel of an ad row; the subclass implements setVm, which stores the
 * model and schedules a rebind that places its ad view.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

public abstract class ItemPBbsAdBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected com.torbelor.psmaster.ads.PBBSAdViewModel mVm;

  protected ItemPBbsAdBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable com.torbelor.psmaster.ads.PBBSAdViewModel vm);
}
