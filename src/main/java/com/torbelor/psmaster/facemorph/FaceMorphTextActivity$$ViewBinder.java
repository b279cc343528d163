/*
 * Binds FaceMorphTextActivity's views by id: a text view, an edit text, a clear button, the root
 * view and a placeholder view. Two views get debounced listeners: the clear button calls clear and
 * the finish view calls onFinishClick. unbind nulls the five fields only.
 */
package com.torbelor.psmaster.facemorph;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class FaceMorphTextActivity$$ViewBinder<T extends com.torbelor.psmaster.facemorph.FaceMorphTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.editText, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.editText, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.btnClear, "field 'mBtnClear' and method 'clear'");
    // Stored as a plain View while also getting the clear listener.
    target.mBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.place_holder, "field 'mPlaceHolder'");
    target.mPlaceHolder = view;
    // Listener only; no field keeps the finish view.
    view = finder.findRequiredView(source, R.id.finish, "method 'onFinishClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTv = null;
    target.mEt = null;
    target.mBtnClear = null;
    target.mRootView = null;
    target.mPlaceHolder = null;
  }
}
