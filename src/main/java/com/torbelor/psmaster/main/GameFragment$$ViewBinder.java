/*
 * Binds GameFragment's webView field to the view with id webView inside the source and casts it to
 * the field's type. The view is required, so binding fails if it is missing. unbind clears the
 * field to null.
 */
package com.torbelor.psmaster.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class GameFragment$$ViewBinder<T extends com.torbelor.psmaster.main.GameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
