/*
 * Base of the search-result card binding; it exposes the card's image view publicly and holds the
 * bindable card view model.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemZbTemplateCardBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image;
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.ZbTemplateCardViewModel mZbTemplateCardVm;

  /**
   * The implementation passes the image view in, so callers can reach it directly through image.
   */
  protected ItemZbTemplateCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.facebook.drawee.view.SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setZbTemplateCardVm(@Nullable com.torbelor.psmaster.doutu.ZbTemplateCardViewModel zbTemplateCardVm);
}
