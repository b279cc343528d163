/*
 * ButterKnife binder for the second face-editing step. It routes clicks on the finish and previous
 * buttons to clickFinish and clickPrevious and stores no views.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class EditFaceStepTwoFragment$$ViewBinder<T extends EditFaceStepTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finish, "method 'clickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.previous, "method 'clickPrevious'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPrevious();
      }
    });
  }

  /**
   * Empty, because bind assigns no fields that would need clearing.
   */
  @Override
  public void unbind(T target) {
  }
}
