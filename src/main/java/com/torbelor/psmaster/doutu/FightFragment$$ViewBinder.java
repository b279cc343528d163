/*
 * Connects a FightFragment to its layout. recyclerView and swipeRefreshLayout are found and cast
 * to their field types, the to-top view is both stored and made clickable, and the classify and
 * search buttons only get click handlers. bind throws when an id is missing or a cast does not
 * fit; unbind resets the three fields but leaves the listeners on their views.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class FightFragment$$ViewBinder<T extends FightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.to_top, "field 'toTopView' and method 'toTop'");
    target.toTopView = view;
    // DebouncingOnClickListener skips a click that arrives before the re-enable step posted by the
    // previous handled click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTop();
      }
    });
    view = finder.findRequiredView(source, R.id.classify, "method 'classifyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // classifyClick and searchClick receive the clicked view; toTop takes no argument.
        target.classifyClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'searchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.toTopView = null;
  }
}
