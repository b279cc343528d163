/*
 * Declares the comment row's binding base: five public final view fields and a protected bindable
 * CommentView.CommentItem. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then keeps the views it is handed.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.psmaster.template.CommentView;
import com.torbelor.psmaster.view.ClickAnimationImageView;
import com.torbelor.psmaster.view.ResizeDraweeView;

public abstract class ItemComment2Binding extends ViewDataBinding {
  @NonNull
  public final ResizeDraweeView photo;
  @NonNull
  public final LinearLayout replyLayout;
  @NonNull
  public final ClickAnimationImageView moreButton;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView likeCountText;
  /**
   * ItemComment2BindingImpl.setItem writes this field and executeBindings reads it; null leaves
   * the row's views empty.
   */
  @Bindable
  protected CommentView.CommentItem commentItem;

  protected ItemComment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ResizeDraweeView photo, LinearLayout replyLayout, ClickAnimationImageView moreButton,
      TextView contentText, TextView likeCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
    this.replyLayout = replyLayout;
    this.moreButton = moreButton;
    this.contentText = contentText;
    this.likeCountText = likeCountText;
  }
}
