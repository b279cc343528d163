package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Abstract binding for a bookmark template item, holding the image view set once in the
 * constructor and the TemplateItem variable in mVm, which a subclass stores through setVm.
 */
public abstract class ItemBookmarkTemplateBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.torbelor.psmaster.view.ResizeDraweeView image;
  // variables
  @Bindable
  protected com.torbelor.psmaster.template.BookmarkTemplateView.TemplateItem mVm;

  protected ItemBookmarkTemplateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , com.torbelor.psmaster.view.ResizeDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setVm(@Nullable com.torbelor.psmaster.template.BookmarkTemplateView.TemplateItem vm);
}
