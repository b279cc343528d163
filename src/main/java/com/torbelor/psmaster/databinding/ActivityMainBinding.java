package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

/**
 * Base for the main screen binding. The tab buttons and pager are bound by ButterKnife, so this
 * binding only carries the view model.
 */
public abstract class ActivityMainBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected com.torbelor.psmaster.main.MainActivity.ViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.torbelor.psmaster.main.MainActivity.ViewModel ViewModel);
}
