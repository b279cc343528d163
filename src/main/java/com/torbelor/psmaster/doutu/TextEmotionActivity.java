/*
 * Hosts TextEmotionFragment under a title bar whose right-hand text acts as the next button.
 * onCreate reuses a fragment the FragmentManager already holds in content_frame, or adds a new
 * one, and then creates a TextEmotionPresenter with that fragment and two data sources. The next
 * button starts disabled. The fragment enables and disables it through setNextEnabled as its text
 * becomes non-empty or empty, and a click asks the fragment to make the image.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityTitleFragmentBinding;

public class TextEmotionActivity extends UmengActivity {
    private ActivityTitleFragmentBinding binding;
    private TextEmotionFragment emotionFragment;

    public void btnBackClick(android.view.View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_title_fragment);
        binding.rightCornerBtn.setText(R.string.text_emotion);
        initNextButton(binding);
        // Get the fragment
        emotionFragment =
                (TextEmotionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Reusing the existing fragment keeps a second copy from being added to content_frame.
        if (emotionFragment == null) {
            emotionFragment = new TextEmotionFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), emotionFragment,
                    R.id.content_frame);
        }

        // 创建presenter
        TextEmotionRepository repository =
                TextEmotionRepository.getInstance(this);
        // The presenter object is not kept by the activity.
        new TextEmotionPresenter(
                emotionFragment, repository, WebFileLocalDataSource.getInstance(this));
    }

    private void initNextButton(ActivityTitleFragmentBinding binding) {
        binding.txtTitle.setText("下一步");

        binding.txtTitle.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                emotionFragment.make();
                StatisticService.onEvent(TextEmotionActivity.this,
                        "text_template_save");
            }
        });
        binding.txtTitle.setVisibility(android.view.View.VISIBLE);
        // The button starts disabled until the fragment reports text. Its colour state list lets
        // the text colour follow the enabled state.
        binding.txtTitle.setEnabled(false);
        binding.txtTitle.setTextColor(getResources().getColorStateList(
                R.color.menu_button_text_color));
    }

    public void setNextEnabled(boolean enabled) {
        binding.txtTitle.setEnabled(enabled);
    }
}
