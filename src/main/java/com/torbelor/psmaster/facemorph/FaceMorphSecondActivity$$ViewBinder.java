/*
 * Binds FaceMorphSecondActivity's views and clicks by id. Four views are stored in fields: the
 * morph view, an edit text, a container and the save button. Five views get debounced listeners:
 * the morph view and save button both call doNothing, and back, start and root call back,
 * onStartClick and onBlankClick. unbind nulls only the four fields, and the listeners stay on the
 * views.
 */
package com.torbelor.psmaster.facemorph;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class FaceMorphSecondActivity$$ViewBinder<T extends com.torbelor.psmaster.facemorph.FaceMorphSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is stored in a field and also given a listener, so the local is reused after
    // castView.
    view = finder.findRequiredView(source, R.id.iv, "field 'mFaceMorphView' and method 'doNothing'");
    target.mFaceMorphView = finder.castView(view, R.id.iv, "field 'mFaceMorphView'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the frame after a
    // handled one, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNothing();
      }
    });
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    // Kept as a plain View, so no cast is needed.
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.save, "field 'mBtnSave' and method 'doNothing'");
    target.mBtnSave = finder.castView(view, R.id.save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNothing();
      }
    });
    // Only a listener is attached here; no field keeps this view.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.start, "method 'onStartClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    // A click on the root view goes to onBlankClick.
    view = finder.findRequiredView(source, R.id.root, "method 'onBlankClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlankClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFaceMorphView = null;
    target.mEt = null;
    target.mContainer = null;
    target.mBtnSave = null;
  }
}
