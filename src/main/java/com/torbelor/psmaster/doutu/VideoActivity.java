/*
 * Shows a single video inside a titled container. IntentBuilder injects videoId and title from the
 * launching Intent, and the title appears in the binding's rightCornerBtn. A VideoFragment is then
 * handed to a new VideoPresenter together with the shared VideoRepository.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityTitleFragmentBinding;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class VideoActivity extends UmengActivity {
    @Extra
    Long videoId;

    @Extra
    String title;

    public void btnBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the extras are used; until then videoId and title are null.
        VideoActivityIntentBuilder.inject(getIntent(), this);
        ActivityTitleFragmentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_title_fragment);
        binding.rightCornerBtn.setText(title);
        // After a configuration change the fragment manager restores the existing VideoFragment,
        // so one is added only on first creation, yet a new presenter is constructed on every
        // onCreate.
        VideoFragment fragment = (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new VideoFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
        VideoRepository videoRepository = VideoRepository.getInstance(this);
        new VideoPresenter(fragment,
                videoRepository,
                videoId);
    }
}
