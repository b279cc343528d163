/*
 * Holds the thumbnail and label views of a template button and the bindable TemplateEditPageItem
 * shown in them. BtnSetTemplateItemBindingImpl implements setTemplateItem, which stores and
 * observes the item and schedules a rebind.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.face.TemplateEditPageItem;

public abstract class BtnSetTemplateItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final TextView label;

  @Bindable
  protected TemplateEditPageItem templateItem;

  protected BtnSetTemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView thumbnail, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.label = label;
  }

  /**
   * Accepts null, which clears the label, image and click listener on the next bind.
   */
  public abstract void setTemplateItem(@Nullable TemplateEditPageItem templateItem);
}
