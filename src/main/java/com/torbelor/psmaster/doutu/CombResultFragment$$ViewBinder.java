/*
 * ButterKnife view binder for CombResultFragment. bind looks up three views (the preview image,
 * the ad frame and the save-to text) and stores them in the fragment's fields. It then wires click
 * listeners on seven buttons to the fragment's back, home, moments, qZone, qq, reward and weChat
 * methods. unbind clears only the three view fields, so the fragment must not touch them after
 * unbinding.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import com.torbelor.psmaster.R;

public class CombResultFragment$$ViewBinder<T extends CombResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and its quoted description
    // names the field in that error. castView checks that the found view fits the field's type.
    view = finder.findRequiredView(source, R.id.image_preview, "field 'pic'");
    target.pic = finder.castView(view, R.id.image_preview, "field 'pic'");
    view = finder.findRequiredView(source, R.id.ad_frame, "field 'adFrame'");
    target.adFrame = finder.castView(view, R.id.ad_frame, "field 'adFrame'");
    view = finder.findRequiredView(source, R.id.save_to_tv, "field 'saveToTv'");
    target.saveToTv = finder.castView(view, R.id.save_to_tv, "field 'saveToTv'");
    view = finder.findRequiredView(source, R.id.back_image_btn, "method 'back'");
    // DebouncingOnClickListener ignores a second click that arrives before its posted re-enable
    // runs, so a quick double tap calls back() once. The same applies to every button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.home();
      }
    });
    view = finder.findRequiredView(source, R.id.moment_ibtn, "method 'moments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moments();
      }
    });
    view = finder.findRequiredView(source, R.id.qzone_ibtn, "method 'qZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qZone();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_toggle_btn, "method 'qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qq();
      }
    });
    view = finder.findRequiredView(source, R.id.reward_btn, "method 'reward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reward();
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_ibtn, "method 'weChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weChat();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pic = null;
    target.adFrame = null;
    target.saveToTv = null;
  }
}
