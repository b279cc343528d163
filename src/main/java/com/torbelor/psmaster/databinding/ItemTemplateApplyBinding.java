package com.torbelor.psmaster.databinding;

/**
 * Binding for item_template_apply.xml, a layout with no variables.
 */
public abstract class ItemTemplateApplyBinding extends android.databinding.ViewDataBinding {

  protected ItemTemplateApplyBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
