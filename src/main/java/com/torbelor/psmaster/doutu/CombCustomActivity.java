/*
 * Opens the text editor for a template passed as a Serializable extra, choosing the gif editor
 * when the template shows a play button and the static editor otherwise.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import javax.inject.Inject;

/**
 * 给模板配文字：静态图模板用 CombCustomFragment，gif 模板用 CombGifCustomFragment
 */
public class CombCustomActivity extends UmengActivity {
    @Inject
    ApiService apiService;

    /**
     * The template goes under the same key that onCreate reads back.
     */
    public static Intent createIntent(Context context, CombTemplateDto template) {
        Intent intent = new Intent(context, CombCustomActivity.class);
        intent.putExtra("template", template);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected apiService from the application component.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_comb_result);

        // When the fragment manager has restored a fragment after recreation, nothing is added, so
        // the editor never appears twice.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            CombTemplateDto template = (CombTemplateDto) getIntent().getSerializableExtra("template");
            Fragment fragment = template.isShowPlayButton()
                    ? CombGifCustomFragment.newInstance(template)
                    : CombCustomFragment.newInstance(template);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }
}
