/*
 * Abstract binding for a group header; it keeps the FightGroupNameViewModel in mFightGroupName,
 * and the concrete subclass implements the setter and writes the model to the views.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemFightGroupNameBinding extends android.databinding.ViewDataBinding {
  // views
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.FightGroupNameViewModel mFightGroupName;

  protected ItemFightGroupNameBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFightGroupName(@Nullable com.torbelor.psmaster.doutu.FightGroupNameViewModel fightGroupName);
}
