/*
 * Declares the comment row binding base for TemplateView.CommentItem: five public final views
 * (avatar, icon, more button, name and time text) and a protected bindable item. The constructor
 * hands the binding component, root view and observed-field count to ViewDataBinding, then keeps
 * the avatar, icon, more button, name and time views it is given.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.psmaster.template.TemplateView;
import com.torbelor.psmaster.view.ClickAnimationImageView;
import com.torbelor.psmaster.view.ResizeDraweeView;

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final ResizeDraweeView avatar;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ClickAnimationImageView moreButton;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView timeText;
  /**
   * Holds the item shown in this row, exposed to the binding machinery as a bindable property.
   */
  @Bindable
  protected TemplateView.CommentItem commentItem;

  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResizeDraweeView avatar, ImageView icon, LinearLayout frodoItemLinearLayout,
      ClickAnimationImageView moreButton, TextView nameText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.moreButton = moreButton;
    this.nameText = nameText;
    this.timeText = timeText;
  }
}
