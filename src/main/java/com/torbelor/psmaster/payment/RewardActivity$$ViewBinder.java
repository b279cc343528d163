/*
 * Binds RewardActivity's views. The back view calls backClick, and the six amount views (1, 2, 5,
 * 10, 20, 50) are each stored in a field and share onClick with btnReward. The avatar and name
 * views are stored without listeners. All clicks go through Butter Knife's
 * DebouncingOnClickListener. unbind nulls the eight stored fields and leaves the listeners in
 * place.
 */
package com.torbelor.psmaster.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class RewardActivity$$ViewBinder<T extends com.torbelor.psmaster.payment.RewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's debouncing is shared by all its click listeners, so a second rapid tap on any
    // bound view is ignored until the first has been handled.
    view = finder.findRequiredView(source, R.id.back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    // Each amount view is both a field and an onClick source; onClick receives the tapped view,
    // which is the only way it can tell which amount was chosen.
    view = finder.findRequiredView(source, R.id.reward1, "field 'reward1' and method 'onClick'");
    target.reward1 = finder.castView(view, R.id.reward1, "field 'reward1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward2, "field 'reward2' and method 'onClick'");
    target.reward2 = finder.castView(view, R.id.reward2, "field 'reward2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward5, "field 'reward5' and method 'onClick'");
    target.reward5 = finder.castView(view, R.id.reward5, "field 'reward5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward10, "field 'reward10' and method 'onClick'");
    target.reward10 = finder.castView(view, R.id.reward10, "field 'reward10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward20, "field 'reward20' and method 'onClick'");
    target.reward20 = finder.castView(view, R.id.reward20, "field 'reward20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward50, "field 'reward50' and method 'onClick'");
    target.reward50 = finder.castView(view, R.id.reward50, "field 'reward50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnReward is not stored in a field, but its taps reach the same onClick as the amount views.
    view = finder.findRequiredView(source, R.id.btnReward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Avatar and name are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
  }

  /**
   * back and btnReward were never stored, so only the eight fields need clearing.
   */
  @Override public void unbind(T target) {
    target.avatarView = null;
    target.nameView = null;
    target.reward1 = null;
    target.reward2 = null;
    target.reward5 = null;
    target.reward10 = null;
    target.reward20 = null;
    target.reward50 = null;
  }
}
