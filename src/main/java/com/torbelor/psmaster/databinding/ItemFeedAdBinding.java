package com.torbelor.psmaster.databinding;

/**
 * Binding for item_feed_ad.xml, a layout with no variables.
 */
public abstract class ItemFeedAdBinding extends android.databinding.ViewDataBinding {

  protected ItemFeedAdBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
