/*
 * Declares a binding base class for the recommended folder layout with no variables.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemRecommendEmotionFolderBinding extends android.databinding.ViewDataBinding {
  // views

  protected ItemRecommendEmotionFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
