/*
 * Declares the ad row's binding base, holding a bindable TemplateView.CommentAdItem; the
 * constructor only forwards its arguments to ViewDataBinding.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.torbelor.psmaster.template.TemplateView;

public abstract class ItemCommentAdBinding extends ViewDataBinding {
  @Bindable
  protected TemplateView.CommentAdItem commentAd;

  protected ItemCommentAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
