/*
 * Declares the four views of the image input row and a bindable ImageInputModel slot. A subclass
 * passes the views into the constructor, which hands root and local field count to ViewDataBinding
 * and keeps the views in final fields; the subclass also supplies setModel.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base binding for the image input row: the picked image, the add placeholder and the slot name.
 */
public abstract class VideoInputImageBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView draweeView;
  @NonNull
  public final android.widget.ImageView picAddView;
  @NonNull
  public final android.widget.TextView nameView;
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.ImageInputModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the subclass will register.
   */
  protected VideoInputImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout container,
      com.facebook.drawee.view.SimpleDraweeView draweeView,
      android.widget.ImageView picAddView,
      android.widget.TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.draweeView = draweeView;
    this.picAddView = picAddView;
    this.nameView = nameView;
  }

  public abstract void setModel(@android.support.annotation.Nullable com.torbelor.psmaster.doutu.ImageInputModel model);
}
