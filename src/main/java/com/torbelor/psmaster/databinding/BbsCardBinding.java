/*
 * Declares the view references and the bindable TopicViewModel for a topic card.
 * BbsCardBindingImpl fills these fields from the inflated layout and writes the model's values
 * into them on each bind. Every view field is final and is set once, in the constructor.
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
import com.torbelor.psmaster.doutu.TopicViewModel;

public abstract class BbsCardBinding extends ViewDataBinding {
  /**
   * Its visibility follows the model's getVisibility() on every bind.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  /**
   * In BbsCardBindingImpl this is slot 0 of the bindings array, and it carries the card's click
   * and long-click listeners.
   */
  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final SimpleDraweeView doutuImage;

  @NonNull
  public final SimpleDraweeView commentImage;

  /**
   * The footer row's visibility comes from getFooterVisibility(), separately from moreText.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView moreText;

  /**
   * Written by setTopicViewModel in the implementation and read once at the start of each bind.
   */
  @Bindable
  protected TopicViewModel topicViewModel;

  /**
   * Arguments must come in this parameter order; _localFieldCount goes straight to
   * ViewDataBinding, and BbsCardBindingImpl passes 0.
   */
  protected BbsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootContainer, TextView titleText, TextView subtitleText, TextView timeText,
      FrameLayout coverContainer, TextView likeCountText, ImageView bbsCommentPic,
      TextView commentCountText, ImageView bbsDoutuPic, TextView shareCountText,
      LinearLayout bbsLike, TextView pageCountText, TextView followText,
      SimpleDraweeView avatarImage, SimpleDraweeView coverImage, SimpleDraweeView doutuImage,
      SimpleDraweeView commentImage, LinearLayout footerLayout, LinearLayout actionLayout,
      TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.coverContainer = coverContainer;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.pageCountText = pageCountText;
    this.followText = followText;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.doutuImage = doutuImage;
    this.commentImage = commentImage;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.moreText = moreText;
  }
}
