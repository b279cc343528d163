package com.torbelor.psmaster.databinding;

/**
 * Binding for activity_simple.xml, a layout with no variables.
 */
public abstract class ActivitySimpleBinding extends android.databinding.ViewDataBinding {

  protected ActivitySimpleBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
