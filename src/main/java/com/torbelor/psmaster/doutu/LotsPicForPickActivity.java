/*
 * Runs a two-step screen: the user edits a text, saves it, and then picks generated pictures made
 * from that text. onCreate registers with EventBus, fills the text extra and builds the view model
 * over the data-bound layout. When the text is saved, the view model calls showResult, which
 * attaches the result fragment and a presenter. SelectedNumChange events received over EventBus
 * pass the current pick count to the view model. finish unregisters from EventBus, and onDestroy
 * unregisters only if that has not already happened.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityLotsPicForPickBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class LotsPicForPickActivity extends UmengActivity
{
    /**
     * Filled by the generated builder's inject call in onCreate, then handed to the view model as
     * the starting text.
     */
    @Extra
    String text;

    private LotsPicForPicFragment picFragment;

    private LotsPicForPickActivityViewModel viewModel;

    private LotsPicOneClickResultContract.Presenter presenter;

    @Override
    public void finish()
    {
        // Unregistering as soon as closing starts stops events from reaching a view model that is
        // being torn down; onDestroy checks isRegistered so it does not unregister a second time.
        EventBus.getDefault().unregister(this);
        super.finish();
        // Called after super.finish so this slide-down animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_close_to_bottom, 0);
    }

    @Override
    protected void onDestroy()
    {
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showResult(String text)
    {
        // The container may already hold the fragment (after recreation or an earlier save), so it
        // is reused and not stacked; a new presenter is still created on each call.
        picFragment = (LotsPicForPicFragment) getSupportFragmentManager()
                .findFragmentById(R.id.result_container);

        if (picFragment == null)
        {
            picFragment = new LotsPicForPicFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    picFragment,
                    R.id.result_container);
        }

        presenter = new LotsPicOneClickResultPresenter(this, picFragment, text);

        picFragment.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Must run before the view model is built, or text would still be null when it reaches the
        // edit field.
        LotsPicForPickActivityIntentBuilder.inject(getIntent(), this);
        ActivityLotsPicForPickBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_lots_pic_for_pick);

        viewModel = new LotsPicForPickActivityViewModel(this, binding, text);
        binding.setViewModel(viewModel);
    }

    public static class SelectedNumChange
    {
        final int selectedNum;

        public SelectedNumChange(int selectedNum)
        {
            this.selectedNum = selectedNum;
        }
    }

    @Subscribe
    public void onSelectedNumChange(SelectedNumChange event)
    {
        // event.selectedNum is readable here because the nested class's field is package-private.
        viewModel.setSelectedCount(event.selectedNum);
    }

    public static class CloseLoadingPage
    {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key only records which step the user left from; super.onKeyDown still runs, so
        // normal back handling goes ahead.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (viewModel.isSaved()) {
                StatisticService.onEvent(this, "keyboard_random_template_share_close");
            } else {
                StatisticService.onEvent(this, "keyboard_random_template_edit_close");
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
