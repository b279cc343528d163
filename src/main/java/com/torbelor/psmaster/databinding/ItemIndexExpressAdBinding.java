/*
 * Abstract binding for a feed row that hosts an express ad. It exposes the FrameLayout container
 * and holds a DiscoverListFragment.ExpressAdViewModel.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemIndexExpressAdBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.FrameLayout adContainer;
  // variables
  @Bindable
  protected com.torbelor.psmaster.main.DiscoverListFragment.ExpressAdViewModel mVm;

  protected ItemIndexExpressAdBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The container is found by id, not by binding tag, and is passed up by the subclass.
    this.adContainer = adContainer;
  }

  /**
   * Implementations store the model and schedule a rebind; the ad view is attached during binding.
   */
  public abstract void setVm(@Nullable com.torbelor.psmaster.main.DiscoverListFragment.ExpressAdViewModel vm);
}
