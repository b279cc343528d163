/*
 * Binds the views of a DiscoverFragmentNew layout to its fields and wires their clicks. bind looks
 * up each id with findRequiredView, which fails if the id is absent, so it can only run once the
 * fragment's layout exists. Clickable views get debounced listeners that forward to the fragment's
 * onClick(View), onClick() or adVideo. unbind clears the fields that bind set. btnMe and bg_search
 * only receive listeners and are never stored.
 */
package com.torbelor.psmaster.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class DiscoverFragmentNew$$ViewBinder<T extends DiscoverFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // castView is used only where the field is narrower than View; fields declared as plain View
    // take the found view directly.
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.discoverNew, "field 'discoverNew' and method 'onClick'");
    target.discoverNew = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = view;
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'adVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = view;
    view = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.indicator1 = view;
    view = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.indicator2 = view;
    view = finder.findRequiredView(source, R.id.iv_to_game, "field 'ivToGame' and method 'onClick'");
    target.ivToGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.titleRecommend, "field 'titleRecommend'");
    target.titleRecommend = finder.castView(view, R.id.titleRecommend, "field 'titleRecommend'");
    view = finder.findRequiredView(source, R.id.titleNew, "field 'titleNew'");
    target.titleNew = finder.castView(view, R.id.titleNew, "field 'titleNew'");
    view = finder.findRequiredView(source, R.id.message_indicator, "field 'messageIndicator'");
    target.messageIndicator = view;
    view = finder.findRequiredView(source, R.id.rlv_menu, "field 'rlvMenu'");
    target.rlvMenu = finder.castView(view, R.id.rlv_menu, "field 'rlvMenu'");
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
    target.rlAd = finder.castView(view, R.id.rl_ad, "field 'rlAd'");
    // btnMe goes to the no-argument onClick, which opens the personal screen; the quoted
    // description only feeds error messages.
    view = finder.findRequiredView(source, R.id.btnMe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // bg_search uses the onClick(View) overload, which picks its action from the view id.
    view = finder.findRequiredView(source, R.id.bg_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same 14 fields that bind assigned; the listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.discoverNew = null;
    target.ivImage = null;
    target.ivVideo = null;
    target.recommend = null;
    target.indicator = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.ivToGame = null;
    target.titleRecommend = null;
    target.titleNew = null;
    target.messageIndicator = null;
    target.rlvMenu = null;
    target.rlAd = null;
  }
}
