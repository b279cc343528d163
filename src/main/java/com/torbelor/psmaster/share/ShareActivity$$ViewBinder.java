/*
 * Wires five views of the share screen to the target activity. The cancel view calls
 * onCancelClick, and the four share buttons all call the same onClick with the clicked view, so
 * the activity has to tell them apart by that view. Every listener is a debouncing one, which
 * filters rapid repeated taps. findRequiredView fails when an id is not in the layout, so all five
 * ids must exist there.
 */
package com.torbelor.psmaster.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class ShareActivity$$ViewBinder<T extends com.torbelor.psmaster.share.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // This and the next three buttons reach one handler; only the view argument differs.
    view = finder.findRequiredView(source, R.id.btnWechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMoments, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnQQ, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnQZone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to clear: bind assigns no fields of the target and only sets listeners.
   */
  @Override public void unbind(T target) {
  }
}
