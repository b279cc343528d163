/*
 * Binds AddTextFragment's views and clicks. It finds each required view by id, casts it and
 * assigns it to the fragment's field. It then wires three buttons to the fragment's single onClick
 * handler. unbind drops only the field references.
 */
package com.torbelor.psmaster.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class AddTextFragment$$ViewBinder<T extends com.torbelor.psmaster.face.AddTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view has the wrong type. The string names the field in that error message.
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.autoResizeTextContainer, "field 'autoResizeTextContainer'");
    target.autoResizeTextContainer = finder.castView(view, R.id.autoResizeTextContainer, "field 'autoResizeTextContainer'");
    view = finder.findRequiredView(source, R.id.autoResizeTextView, "field 'autoResizeTextView'");
    target.autoResizeTextView = finder.castView(view, R.id.autoResizeTextView, "field 'autoResizeTextView'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable,
    // posted when the first click is handled, has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, save and clear all share this one handler, so onClick must tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnClear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on their views; only the fragment's references are
    // cleared.
    target.preview = null;
    target.autoResizeTextContainer = null;
    target.autoResizeTextView = null;
    target.editText = null;
  }
}
