/*
 * Base type for an emotion folder row binding. It holds the bound EmotionFolderViewModel in
 * mEmotionFolderVm and declares setEmotionFolderVm, which the implementing class uses to store the
 * model and request a rebind.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemEmotionFolderBinding extends android.databinding.ViewDataBinding {
  // views
  // variables
  @Bindable
  protected com.torbelor.psmaster.doutu.EmotionFolderViewModel mEmotionFolderVm;

  protected ItemEmotionFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEmotionFolderVm(@Nullable com.torbelor.psmaster.doutu.EmotionFolderViewModel emotionFolderVm);
}
