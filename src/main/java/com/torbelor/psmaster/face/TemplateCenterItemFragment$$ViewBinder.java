/*
 * Binds a TemplateCenterItemFragment's swipe-refresh layout and templates recycler view by id from
 * the source view. ButterKnife's findRequiredView throws when an id is missing, and the quoted
 * field name appears in that message. unbind nulls both fields so the fragment keeps no view
 * references.
 */
package com.torbelor.psmaster.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class TemplateCenterItemFragment$$ViewBinder<T extends com.torbelor.psmaster.face.TemplateCenterItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.templatesRecyclerView, "field 'templatesRecyclerView'");
    target.templatesRecyclerView = finder.castView(view, R.id.templatesRecyclerView, "field 'templatesRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.templatesRecyclerView = null;
  }
}
