/*
 * Binds the loading and network-error views of the single template screen into the activity and
 * routes the reload view's clicks to onReloadClick through a debouncing listener. unbind clears
 * the two fields; no field holds the reload view.
 */
package com.torbelor.psmaster.template;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class SingleTemplateActivity$$ViewBinder<T extends SingleTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.network_error, "field 'mNetworkErrorView'");
    target.mNetworkErrorView = finder.castView(view, R.id.network_error, "field 'mNetworkErrorView'");
    // The lookup is required, so the reload id must exist in the layout even while the error view
    // is hidden.
    view = finder.findRequiredView(source, R.id.reload, "method 'onReloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onReloadClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLoadingView = null;
    target.mNetworkErrorView = null;
  }
}
