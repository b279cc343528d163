/*
 * Binds the bookmark template screen. Its recycler view and no-content view go into fields, and
 * its back view calls back through a debouncing listener. unbind nulls both fields.
 */
package com.torbelor.psmaster.template;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class BookmarkTemplateActivity$$ViewBinder<T extends BookmarkTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mView'");
    // The recycler_view id is bound to the field mView and cast to that field's declared type.
    target.mView = finder.castView(view, R.id.recycler_view, "field 'mView'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'mNoContentView'");
    target.mNoContentView = finder.castView(view, R.id.no_content, "field 'mNoContentView'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mView = null;
    target.mNoContentView = null;
  }
}
