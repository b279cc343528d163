/*
 * Base type for the comment message row. It exposes the avatar, user name, time, text, image and
 * quote views as public final fields and keeps the bound CommentMessageItem in mVm. The
 * implementing class locates the six views, passes them to the constructor and supplies setVm,
 * which stores the item and schedules a rebind.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemCommentMessageBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView text;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView quote;

  /**
   * Protected so the implementing class can read it during a binding pass; setVm is the way to
   * change it.
   */
  @Bindable
  protected com.torbelor.psmaster.message.CommentMessageFragment.CommentMessageItem mVm;

  protected ItemCommentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar,
      TextView userName,
      TextView time,
      TextView text,
      SimpleDraweeView image,
      TextView quote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.userName = userName;
    this.time = time;
    this.text = text;
    this.image = image;
    this.quote = quote;
  }

  public abstract void setVm(@Nullable com.torbelor.psmaster.message.CommentMessageFragment.CommentMessageItem vm);
}
