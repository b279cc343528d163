/*
 * Shows the same activity_splash layout as the splash screen, with its two ad containers and root
 * view, and consumes Back and Home key presses.
 */
package com.torbelor.psmaster.splash;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.torbelor.model.login.LoginManager;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import javax.inject.Inject;

public class AdViewActivity extends BaseActivity {
  @Inject
  LoginManager loginManager;
  @Bind(R.id.ad_container)
  FrameLayout frameLayout;
  @Bind(R.id.ad_container2)
  FrameLayout frameLayout2;
  @Bind(R.id.activity_splash)
  LinearLayout activitySplash;

  /**
   * Only releases the splash component held by ComponentManager; no injection happens in this
   * method.
   */
  @Override protected void injectDependencies() {
    ComponentManager.getInstance().clearSplashComponent();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
  }

  /**
   * 屏蔽返回键和Home键
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true marks the key as handled so the default Back handling does not run; every
    // other key goes to the base class.
    if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }
}
