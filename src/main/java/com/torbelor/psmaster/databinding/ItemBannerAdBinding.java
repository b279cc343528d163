/*
 * Abstract binding base for the banner ad item layout, passing its constructor arguments straight
 * to ViewDataBinding.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemBannerAdBinding extends ViewDataBinding {
  protected ItemBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
