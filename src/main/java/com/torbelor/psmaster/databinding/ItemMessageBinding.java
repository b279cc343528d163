/*
 * Base of a message row binding. It exposes the row's six views as public final fields: the avatar
 * and attached image as SimpleDraweeView, and the name, action, time and text as TextView. It also
 * keeps the bindable MessageItem. The subclass passes the views to the constructor and implements
 * setVm.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemMessageBinding extends ViewDataBinding {
  /**
   * The view fields are public and final: callers reach them directly, and they never change after
   * construction.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView text;

  @NonNull
  public final SimpleDraweeView image;

  @Bindable
  protected com.torbelor.psmaster.message.MessageView.MessageItem mVm;

  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar,
      TextView userName,
      TextView actionText,
      TextView time,
      TextView text,
      SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.userName = userName;
    this.actionText = actionText;
    this.time = time;
    this.text = text;
    this.image = image;
  }

  public abstract void setVm(@Nullable com.torbelor.psmaster.message.MessageView.MessageItem vm);
}
