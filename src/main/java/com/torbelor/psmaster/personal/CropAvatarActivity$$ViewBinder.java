/*
 * Binds CropAvatarActivity's crop widget field and routes the back and ok clicks to its methods.
 * findRequiredView fails when the layout lacks an id, and the quoted member name appears in that
 * error. unbind clears only the field, and the listeners stay attached to the views.
 */
package com.torbelor.psmaster.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class CropAvatarActivity$$ViewBinder<T extends CropAvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_widget, "field 'mCropWidget'");
    target.mCropWidget = finder.castView(view, R.id.crop_widget, "field 'mCropWidget'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCropWidget = null;
  }
}
