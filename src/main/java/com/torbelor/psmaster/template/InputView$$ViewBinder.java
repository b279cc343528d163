/*
 * Binds the comment input widget: the edit field and the delete, image, send and delete-image
 * views go into the target's fields, and the last four also get debouncing click listeners. Each
 * clickable view is looked up twice by the same id, once for the field and once for the method, so
 * the field and the click target are the same view. unbind nulls the five fields; the listeners
 * stay on the views.
 */
package com.torbelor.psmaster.template;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class InputView$$ViewBinder<T extends InputView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDeleteView'");
    target.mDeleteView = finder.castView(view, R.id.delete, "field 'mDeleteView'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.send, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.delete_image, "field 'mDeleteImage'");
    target.mDeleteImage = finder.castView(view, R.id.delete_image, "field 'mDeleteImage'");
    // Second lookup of R.id.delete returns the view stored in mDeleteView above, so onDeleteClick
    // fires for taps on that field's view.
    view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.image, "method 'onImageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'onSendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSendClick();
      }
    });
    // Listeners are attached after every field is set, so a handler that reads any of the five
    // fields finds them bound.
    view = finder.findRequiredView(source, R.id.delete_image, "method 'onDeleteImageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDeleteImageClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mDeleteView = null;
    target.mImage = null;
    target.mSend = null;
    target.mDeleteImage = null;
  }
}
