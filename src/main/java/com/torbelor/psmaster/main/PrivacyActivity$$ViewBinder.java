/*
 * Connects the quit and ok views of a PrivacyActivity to its onCancelClick and onTvClick methods
 * through debouncing click listeners. bind fails if either view is absent from source, and unbind
 * has nothing to release.
 */
package com.torbelor.psmaster.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quit, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onTvClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
