/*
 * Connects the back button of YonghuxieyiActivity to its onClick handler during bind. It wraps the
 * handler in a DebouncingOnClickListener so rapid repeated taps trigger it once. unbind is empty
 * since nothing was kept on the target.
 */
package com.torbelor.psmaster.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class YonghuxieyiActivity$$ViewBinder<T extends com.torbelor.psmaster.setting.YonghuxieyiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the inflated layout lacks back_btn, which is why binding must follow content
    // inflation.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
