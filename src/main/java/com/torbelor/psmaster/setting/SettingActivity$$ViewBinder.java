/*
 * Binds SettingActivity's views by id. It stores qqGroupNum, dataSize and logOutBtn in the
 * activity's fields and routes clicks on nine views, logOutBtn included, to the single
 * onClick(View). Every lookup is required, so a layout missing any of these ids makes bind fail
 * instead of leaving a null field or a dead button. unbind clears only the three stored fields;
 * listeners stay on the views.
 */
package com.torbelor.psmaster.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qq_group_num, "field 'qqGroupNum'");
    target.qqGroupNum = finder.castView(view, R.id.qq_group_num, "field 'qqGroupNum'");
    view = finder.findRequiredView(source, R.id.clear_data_size, "field 'dataSize'");
    target.dataSize = finder.castView(view, R.id.clear_data_size, "field 'dataSize'");
    view = finder.findRequiredView(source, R.id.log_out_btn, "field 'logOutBtn' and method 'onClick'");
    // logOutBtn is declared as a plain View in the activity, so no cast is needed; the activity
    // only toggles its visibility.
    target.logOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on each view only gets a listener. The action that runs is chosen by onClick's
    // switch on the view id, so a new button needs both an id here and a case there.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ask_like_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_group_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_data_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_quanxian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zhuxiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.qqGroupNum = null;
    target.dataSize = null;
    target.logOutBtn = null;
  }
}
