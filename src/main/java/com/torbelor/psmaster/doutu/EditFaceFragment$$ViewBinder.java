/*
 * ButterKnife binder for EditFaceFragment. bind stores the view with id pic, a progress bar and
 * the image container in fragment fields, and routes clicks on the bg view to clickBg. unbind
 * nulls the three fields but leaves the listener attached.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class EditFaceFragment$$ViewBinder<T extends EditFaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named pathBlurView but is bound to the view with id pic. castView checks that
    // this view fits the field's type.
    view = finder.findRequiredView(source, R.id.pic, "field 'pathBlurView'");
    target.pathBlurView = finder.castView(view, R.id.pic, "field 'pathBlurView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.imageContainer = finder.castView(view, R.id.image_container, "field 'imageContainer'");
    // Only a click handler is attached here. No field keeps the bg view, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.bg, "method 'clickBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBg();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pathBlurView = null;
    target.progressBar = null;
    target.imageContainer = null;
  }
}
