/*
 * Declares the bindable TemplateItem slot mVm and exposes the frame and image views as public
 * final fields. The concrete binding passes these views in from its own view lookup, so callers
 * can reach them directly.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemTemplateBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.FrameLayout frame;
  @NonNull
  public final com.torbelor.psmaster.view.ResizeDraweeView image;
  // variables
  @Bindable
  protected com.torbelor.psmaster.template.TemplateView.TemplateItem mVm;

  /**
   * frame and image arrive already found and are stored once here.
   */
  protected ItemTemplateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , android.widget.FrameLayout frame
      , com.torbelor.psmaster.view.ResizeDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.image = image;
  }

  public abstract void setVm(@Nullable com.torbelor.psmaster.template.TemplateView.TemplateItem vm);
}
