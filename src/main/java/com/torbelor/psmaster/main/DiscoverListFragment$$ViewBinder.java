/*
 * Butter Knife binder for DiscoverListFragment. bind looks up the list, the refresh layout and the
 * empty-data view in the given source, and routes reload taps to the fragment's onClick. unbind
 * clears the three view fields.
 */
package com.torbelor.psmaster.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class DiscoverListFragment$$ViewBinder<T extends DiscoverListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
    view = finder.findRequiredView(source, R.id.btnReload, "method 'onClick'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a burst of
    // taps triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The reload button's listener stays in place; only the fields are cleared.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
