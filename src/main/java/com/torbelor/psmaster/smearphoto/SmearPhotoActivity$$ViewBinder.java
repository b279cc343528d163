/*
 * Binds the smear photo screen. The target view and the zoomable frame layout go into fields, and
 * the back, reset and front buttons are wired to backClick, resetClick and saveClick through
 * debouncing listeners.
 */
package com.torbelor.psmaster.smearphoto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class SmearPhotoActivity$$ViewBinder<T extends com.torbelor.psmaster.smearphoto.SmearPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target, "field 'targetView'");
    target.targetView = finder.castView(view, R.id.target, "field 'targetView'");
    view = finder.findRequiredView(source, R.id.zoomableFrameLayout, "field 'zoomableFrameLayout'");
    target.zoomableFrameLayout = finder.castView(view, R.id.zoomableFrameLayout, "field 'zoomableFrameLayout'");
    view = finder.findRequiredView(source, R.id.backButton, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.resetButton, "method 'resetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
    // The view with id frontButton calls saveClick; the handler name does not follow the id.
    view = finder.findRequiredView(source, R.id.frontButton, "method 'saveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears both fields; the click listeners stay on the views.
    target.targetView = null;
    target.zoomableFrameLayout = null;
  }
}
