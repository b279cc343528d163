/*
 * Abstract binding for an advertisement card that exposes its container, title, cover,
 * description, author, count and four image views to callers. It also holds an observable
 * TopicAdViewModel field for subclasses to assign. The close icon and the three-image and
 * four-image rows reach the constructor but are not stored.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.doutu.TopicAdViewModel;

public abstract class BbsAdCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final SimpleDraweeView ivImage1;

  @NonNull
  public final SimpleDraweeView ivImage2;

  @NonNull
  public final SimpleDraweeView ivImage3;

  @NonNull
  public final SimpleDraweeView ivImage4;

  /**
   * Marked Bindable so that a newly assigned model can be announced through data-binding property
   * notifications.
   */
  @Bindable
  protected TopicAdViewModel mAdViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding to size the set of observables a subclass may
   * register.
   */
  protected BbsAdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, TextView tvTitle, ImageView ivClose, SimpleDraweeView ivCover,
      TextView tvDesc, TextView tvAuthor, TextView tvCount, LinearLayout llThreeImg,
      SimpleDraweeView ivImage1, SimpleDraweeView ivImage2, LinearLayout llFourImg,
      SimpleDraweeView ivImage3, SimpleDraweeView ivImage4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.tvTitle = tvTitle;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvAuthor = tvAuthor;
    this.tvCount = tvCount;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
  }
}
