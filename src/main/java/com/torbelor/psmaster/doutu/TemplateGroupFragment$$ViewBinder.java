/*
 * Butter Knife binder for TemplateGroupFragment. bind looks up the recycler and swipe-refresh
 * views in source and assigns them to the fragment's fields, and unbind clears both.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class TemplateGroupFragment$$ViewBinder<T extends TemplateGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and names the field in the message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
