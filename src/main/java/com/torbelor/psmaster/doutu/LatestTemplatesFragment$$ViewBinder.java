/*
 * Binds the latest-templates fragment's list and pull-to-refresh views from the inflated layout
 * into its fields, and clears those fields again on unbind.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class LatestTemplatesFragment$$ViewBinder<T extends LatestTemplatesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.module_latest_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.module_latest_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.module_latest_swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.module_latest_swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
