/*
 * Connects PBbsFragment to views in its layout. The upload and report buttons both call report
 * through debounced click listeners, and the list and refresh views are cast and stored in the
 * fragment's fields. bind must run before those fields are used, and unbind nulls them again.
 */
package com.torbelor.psmaster.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class PBbsFragment$$ViewBinder<T extends com.torbelor.psmaster.main.PBbsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // report gets the tapped view as its argument, which is the only per-click detail the shared
    // handler sees.
    view = finder.findRequiredView(source, R.id.btn_upload, "method 'report'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.report(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_report, "method 'report'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.report(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Only the two stored fields are cleared; the click listeners stay on the button views.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
