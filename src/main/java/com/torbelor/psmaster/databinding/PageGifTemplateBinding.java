package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.torbelor.psmaster.doutu.GifTabPageViewModel;

/**
 * One page of six GIF template thumbnails (the last page ends with a refresh slot).
 */
public abstract class PageGifTemplateBinding extends ViewDataBinding {
  @Bindable
  protected GifTabPageViewModel viewModel;

  protected PageGifTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GifTabPageViewModel viewModel);
}
