/*
 * Butter Knife binder for DiscoverTemplateActivity. bind finds the pager, avatar, author name, use
 * count and compare button. It sends back and go taps to one onClick and forwards touches on the
 * compare button to the activity's onTouch. unbind clears the five view fields.
 */
package com.torbelor.psmaster.main;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class DiscoverTemplateActivity$$ViewBinder<T extends com.torbelor.psmaster.main.DiscoverTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnBack and btnGo share the activity's onClick, which must tell them apart by the view
    // passed in.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'sdvAvatar'");
    target.sdvAvatar = finder.castView(view, R.id.avatar, "field 'sdvAvatar'");
    view = finder.findRequiredView(source, R.id.authorName, "field 'tvAuthorName'");
    target.tvAuthorName = finder.castView(view, R.id.authorName, "field 'tvAuthorName'");
    view = finder.findRequiredView(source, R.id.usedTimes, "field 'tvUsedTimes'");
    target.tvUsedTimes = finder.castView(view, R.id.usedTimes, "field 'tvUsedTimes'");
    // A single lookup serves both the field and the touch listener, so its error text names both.
    view = finder.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onTouch'");
    target.btnCompare = finder.castView(view, R.id.btnCompare, "field 'btnCompare'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        // Only the MotionEvent reaches the activity, and the activity's boolean decides whether
        // the touch is consumed; the touched view itself is not passed on.
        return target.onTouch(p1);
      }
    });
  }

  @Override public void unbind(T target) {
    // The click and touch listeners stay attached after unbind.
    target.mViewPager = null;
    target.sdvAvatar = null;
    target.tvAuthorName = null;
    target.tvUsedTimes = null;
    target.btnCompare = null;
  }
}
