/*
 * Shell for the face capture screen. It reads the image file, optional title, next-step intent and
 * history flag from its launch intent and builds the face-capture component from them. It then
 * shows a FaceCaptureFragment in the root container unless one was restored. When request code 1
 * comes back with OK, it reports OK and closes.
 */
package com.torbelor.psmaster.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.model.imagepicker.INextIntent;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.io.File;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class FaceCaptureActivity extends BaseActivity {
  @Nullable
  @Extra
  INextIntent nextIntent;
  @Nullable
  @Extra
  Integer title;
  @Extra
  File imageFile;
  @Nullable
  @Extra
  Boolean saveToHistory = true;

  @Override
  protected void releaseResources() {
    ComponentManager.getInstance().clearFaceCaptureComponent();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Extras are read and the component is built before super.onCreate, so the component exists
    // before super.onCreate restores any saved fragment.
    FaceCaptureActivityIntentBuilder.injectExtras(getIntent(), this);
    ComponentManager.getInstance().obtainFaceCaptureComponent(title, imageFile, nextIntent, saveToHistory);
    super.onCreate(savedInstanceState);
    setDefaultContentView();

    FaceCaptureFragment fragment = (FaceCaptureFragment) getSupportFragmentManager()
        .findFragmentById(R.id.root);

    if (fragment == null) {
      fragment = new FaceCaptureFragment();
      addFragment(fragment, R.id.root);
    }
  }
}
