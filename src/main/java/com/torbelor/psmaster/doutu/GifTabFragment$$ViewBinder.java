/*
 * Binds the GIF tab fragment's views by id. bind looks up each required view, casts it into the
 * target's field and wires the network error view's click to networkErrorClick; unbind clears the
 * fields.
 */
package com.torbelor.psmaster.doutu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class GifTabFragment$$ViewBinder<T extends GifTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so a missing view shows up at bind time
    // rather than as a null field.
    view = finder.findRequiredView(source, R.id.network_error, "field 'networkErrorTv'");
    target.networkErrorTv = finder.castView(view, R.id.network_error, "field 'networkErrorTv'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // The same network_error view is both stored in networkErrorTv and given the retry click
    // handler.
    view = finder.findRequiredView(source, R.id.network_error, "method 'networkErrorClick'");
    // The debouncing listener drops rapid repeat clicks, so networkErrorClick is not run several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.networkErrorClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.networkErrorTv = null;
    target.progressBar = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
