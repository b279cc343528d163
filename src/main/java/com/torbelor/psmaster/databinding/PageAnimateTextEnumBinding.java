/*
 * Holds the page view model that the six-slot page binding observes; setViewModel is how callers
 * supply it.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.torbelor.psmaster.doutu.AnimateTextPageViewModel;

/**
 * One page of six animated-text effect slots.
 */
public abstract class PageAnimateTextEnumBinding extends ViewDataBinding {
  /**
   * Slot click listeners also read this field at click time.
   */
  @Bindable
  protected AnimateTextPageViewModel viewModel;

  protected PageAnimateTextEnumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations observe the view model and request a rebind.
   */
  public abstract void setViewModel(@Nullable AnimateTextPageViewModel viewModel);
}
