/*
 * Hosts the finished-emotion screen. onCreate first fills the @Extra fields from the launching
 * intent, then inflates the layout and puts a CombResultFragment, built from from, coolResult,
 * result and templateId, into content_frame.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;

import com.torbelor.psmaster.R;

import java.io.File;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

/**
 * 做好的表情：预览、分享
 */
@IntentBuilder
public class CombResultActivity extends UmengActivity {
    @Extra
    File result;
    @Extra
    Long emotionId;
    @Extra
    Long templateId;
    @Extra
    StatisticService.PreviewFrom from;
    @Extra
    Boolean coolResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is built, because the fields stay null until the intent's
        // extras are copied in.
        CombResultActivityIntentBuilder.inject(getIntent(), this);
        setContentView(R.layout.activity_comb_result);

        // After a configuration change the fragment manager restores the old fragment, so a new
        // one is added only when the slot is empty; this avoids stacking duplicates.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            CombResultFragment fragment = new CombResultFragmentBuilder(from, coolResult, result,
                    templateId).build();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }
}
