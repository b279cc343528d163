/*
 * Activity that hosts the SDK's little-video fragment in its layout container, with an icon that
 * closes it.
 */
package com.torbelor.psmaster.main;

import android.os.Bundle;
import android.view.View;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.draralio.sdk.ui.little.YLLittleVideoFragment;

public class DraraLioVideoActivity extends BaseActivity {

  @Override
  protected void onSetupExtra() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yi_lan_video);
    // The iv_black view acts as the back button.
    findViewById(R.id.iv_black).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // replace puts a fresh fragment into the fl container on every onCreate, including after the
    // activity is recreated.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fl, new YLLittleVideoFragment())
        .commit();
  }

}
