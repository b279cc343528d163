/*
 * Hosts TextEditFragment in the R.id.root container and clears the shared text-edit component from
 * ComponentManager when BaseActivity calls releaseComponent.
 */
package com.torbelor.psmaster.smearphoto;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

/**
 * 文字编辑 Activity
 */
public class TextEditActivity extends BaseActivity {

  @Override
  protected void releaseComponent() {
    ComponentManager.getInstance().clearTextEditComponent();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDefaultContentView();
    TextEditFragment fragment = (TextEditFragment) getSupportFragmentManager()
        .findFragmentById(R.id.root);

    // A fragment restored from saved state is already attached, so a new one is added only when
    // none is found.
    if(fragment == null) {
      addFragment(new TextEditFragment(), R.id.root);
    }
  }
}
