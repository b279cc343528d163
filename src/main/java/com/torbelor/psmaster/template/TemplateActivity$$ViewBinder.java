/*
 * Binds the template screen: the view pager, a countdown text, three loading dots, a screen ad
 * view and an ad container go into the activity's fields, and the skip and close buttons both
 * route to onClickListener. Both listeners pass the clicked view, so onClickListener must tell the
 * two buttons apart by that view, e.g. by its id. unbind nulls the seven fields.
 */
package com.torbelor.psmaster.template;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class TemplateActivity$$ViewBinder<T extends TemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // These field names lack the m prefix used above; each quoted name must still match the
    // activity's declared field exactly.
    view = finder.findRequiredView(source, R.id.txt_count_down, "field 'txtCountDown'");
    target.txtCountDown = finder.castView(view, R.id.txt_count_down, "field 'txtCountDown'");
    // dot1, dot2 and dot3 map in order to the ids ending _1, _2 and _3.
    view = finder.findRequiredView(source, R.id.dot_ad_loading_1, "field 'dot1'");
    target.dot1 = finder.castView(view, R.id.dot_ad_loading_1, "field 'dot1'");
    view = finder.findRequiredView(source, R.id.dot_ad_loading_2, "field 'dot2'");
    target.dot2 = finder.castView(view, R.id.dot_ad_loading_2, "field 'dot2'");
    view = finder.findRequiredView(source, R.id.dot_ad_loading_3, "field 'dot3'");
    target.dot3 = finder.castView(view, R.id.dot_ad_loading_3, "field 'dot3'");
    view = finder.findRequiredView(source, R.id.screen_ad, "field 'screenAd'");
    target.screenAd = finder.castView(view, R.id.screen_ad, "field 'screenAd'");
    view = finder.findRequiredView(source, R.id.ad_container, "field 'adContainer'");
    target.adContainer = finder.castView(view, R.id.ad_container, "field 'adContainer'");
    // Skip and close share one handler; v is the clicked view, so the handler sees R.id.btn_skip
    // here and R.id.btn_close below as its id.
    view = finder.findRequiredView(source, R.id.btn_skip, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.txtCountDown = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.screenAd = null;
    target.adContainer = null;
  }
}
