/*
 * Abstract binding for a template cell. Besides holding the FightTemplateViewModel in
 * mFightTemplateVm, it exposes the image, play button and progress bar as public fields, so code
 * holding the binding can reach them directly.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemFightTemplateBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView templateImage;
  @NonNull
  public final android.widget.ImageView playButton;
  @NonNull
  public final android.widget.ProgressBar loadingView;
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.FightTemplateViewModel mFightTemplateVm;

  protected ItemFightTemplateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.facebook.drawee.view.SimpleDraweeView templateImage, android.widget.ImageView playButton, android.widget.ProgressBar loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    // These are the same view objects the subclass takes from its bindings array, at indices 1 to
    // 3.
    this.templateImage = templateImage;
    this.playButton = playButton;
    this.loadingView = loadingView;
  }

  public abstract void setFightTemplateVm(@Nullable com.torbelor.psmaster.doutu.FightTemplateViewModel fightTemplateVm);
}
