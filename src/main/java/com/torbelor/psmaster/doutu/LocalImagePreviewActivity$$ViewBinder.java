/*
 * Wires the local image preview screen: looks up the pager, index label, done button and selector
 * by id, assigns them to the activity, and sends clicks on done, selector and back to the
 * activity's handlers.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class LocalImagePreviewActivity$$ViewBinder<T extends LocalImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.image_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.current_index, "field 'mCurrentIndex'");
    target.mCurrentIndex = finder.castView(view, R.id.current_index, "field 'mCurrentIndex'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'mDone' and method 'onClickDone'");
    target.mDone = finder.castView(view, R.id.btn_done, "field 'mDone'");
    // Debounced listeners ignore further taps until the main thread re-enables them, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selector, "field 'mSelector' and method 'onClickSelector'");
    target.mSelector = finder.castView(view, R.id.tv_selector, "field 'mSelector'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelector(v);
      }
    });
    // The back button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbind clears only the four fields; the click listeners stay attached to the views.
    target.mViewPager = null;
    target.mCurrentIndex = null;
    target.mDone = null;
    target.mSelector = null;
  }
}
