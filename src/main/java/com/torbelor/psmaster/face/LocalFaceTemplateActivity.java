/*
 * Hosts LocalFaceTemplateFragment for a captured face file. onCreate reads the file from the
 * intent extras, builds the template component for it before super.onCreate, and adds the fragment
 * only when R.id.root holds none, so a recreated activity keeps its restored fragment. An OK
 * result for request 1 or 2 also ends this screen with RESULT_OK.
 */
package com.torbelor.psmaster.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.io.File;

/**
 * 把抠出的脸放进换脸模板
 */
public class LocalFaceTemplateActivity extends BaseActivity {
    /**
     * Set by readExtras at the start of onCreate; it must be set before
     * obtainLocalFaceTemplateComponent reads it.
     */
    File faceImageFile;

    @Override
    protected void releaseResources() {
        ComponentManager.getInstance().clearLocalFaceTemplateComponent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 是加文字页，2 是结果页，完成后整个流程结束
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LocalFaceTemplateActivityIntentBuilder.readExtras(getIntent(), this);
        ComponentManager.getInstance().obtainLocalFaceTemplateComponent(faceImageFile);
        super.onCreate(savedInstanceState);
        setDefaultContentView();

        if (getSupportFragmentManager().findFragmentById(R.id.root) == null) {
            addFragment(new LocalFaceTemplateFragment(), R.id.root);
        }
    }
}
