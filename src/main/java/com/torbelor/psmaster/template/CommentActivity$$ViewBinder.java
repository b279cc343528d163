/*
 * Binds the comment screen's views into the activity's fields and wires the back button, then
 * clears those fields again on unbind. bind looks up each id in the source with findRequiredView,
 * casts it into the target field and attaches a debouncing click listener; unbind nulls only the
 * three fields.
 */
package com.torbelor.psmaster.template;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the quoted description names the field in the error ButterKnife
    // raises when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.comment_view, "field 'mCommentView'");
    target.mCommentView = finder.castView(view, R.id.comment_view, "field 'mCommentView'");
    view = finder.findRequiredView(source, R.id.input_view, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.input_view, "field 'mInputView'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root, "field 'mRootView'");
    // The back view is looked up only to attach a listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCommentView = null;
    target.mInputView = null;
    target.mRootView = null;
  }
}
