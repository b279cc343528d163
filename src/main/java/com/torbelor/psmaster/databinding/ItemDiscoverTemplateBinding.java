/*
 * Base type for a discover template row. It holds public image and title views and keeps the bound
 * model, the same AdViewModel type the ad row uses, in mVm. The implementing class locates the
 * views and implements setVm to store the model and request a rebind.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemDiscoverTemplateBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image;
  @NonNull
  public final android.widget.TextView title;
  // variables
  @Bindable
  protected com.torbelor.psmaster.main.DiscoverListFragment.AdViewModel mVm;

  protected ItemDiscoverTemplateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , com.facebook.drawee.view.SimpleDraweeView image
      , android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setVm(@Nullable com.torbelor.psmaster.main.DiscoverListFragment.AdViewModel vm);
}
