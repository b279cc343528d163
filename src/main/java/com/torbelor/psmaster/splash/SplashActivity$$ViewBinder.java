/*
 * Binds SplashActivity's two ad FrameLayouts and its root LinearLayout to the views with matching
 * ids, and clears those three fields on unbind.
 */
package com.torbelor.psmaster.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup throws when the view is missing or has another type, so a layout without one of
    // these ids fails at bind time with the field name in the message.
    target.frameLayout =
        (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_container, "field 'frameLayout'"),
            R.id.ad_container, "field 'frameLayout'");
    target.frameLayout2 =
        (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_container2, "field 'frameLayout2'"),
            R.id.ad_container2, "field 'frameLayout2'");
    target.activitySplash = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_splash,
        "field 'activitySplash'"), R.id.activity_splash, "field 'activitySplash'");
  }

  /**
   * Setting the fields to null drops the activity's hold on the views after unbind.
   */
  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.frameLayout2 = null;
    target.activitySplash = null;
  }
}
