/*
 * Hooks the back_view click to the activity's OnBackViewClick and passes it the clicked view.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class InputContentActivity$$ViewBinder<T extends InputContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "method 'OnBackViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBackViewClick(v);
      }
    });
  }

  /**
   * Empty because bind assigns no fields; the click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
  }
}
