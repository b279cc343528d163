/*
 * Shows the result grid for a text passed in the launching intent. onCreate reads the text, reuses
 * or adds the result fragment in content_frame, and connects a new presenter to it. Layout click
 * handlers close the screen or ask the presenter to load other results.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityLotsPicResultBinding;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class LotsPicOneClickResultActivity extends UmengActivity
{
    @Extra
    String text;

    private LotsPicOneClickResultContract.Presenter presenter;

    public void btnBackClick(View view)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityLotsPicResultBinding binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_lots_pic_result
        );

        // Reads the extra directly rather than through inject; it must run before the presenter is
        // built, which receives text.
        text = LotsPicOneClickResultActivityIntentBuilder.getText(getIntent());

        LotsPicOneClickResultFragment lotsPicOneClickResultFragment =
                (LotsPicOneClickResultFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame);

        // After recreation the fragment manager may already hold the fragment, so it is reused to
        // avoid adding a duplicate.
        if (lotsPicOneClickResultFragment == null)
        {
            lotsPicOneClickResultFragment = new LotsPicOneClickResultFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    lotsPicOneClickResultFragment,
                    R.id.content_frame);
        }

        presenter = new LotsPicOneClickResultPresenter(this, lotsPicOneClickResultFragment, text);
        // The fragment calls presenter.start in onViewCreated, so the presenter has to be set here
        // before that runs.
        lotsPicOneClickResultFragment.setPresenter(presenter);
    }

    public void showOthers(View view)
    {
        try
        {
            // Any exception from loading is printed and swallowed, and the current results stay on
            // screen.
            presenter.loadOthers();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
