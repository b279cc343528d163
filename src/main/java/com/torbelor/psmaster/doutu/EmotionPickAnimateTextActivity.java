/*
 * Hosts an AnimateTextFragment, adding one built from the EMPTY template when the container holds
 * none. It binds the fragment to a shared preview view model and to an AnimateTextPresenter.
 * Pressing make renders a GIF through the presenter on the io scheduler and handles the result on
 * the main thread. On success, the file goes back to the caller as a RESULT_OK intent and the
 * activity finishes; on failure, a toast is shown. The subscription field blocks overlapping
 * renders, and releaseSubscription, run after either outcome and in onPause, cancels the render,
 * clears the field and hides the loading dialog.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityPickAnimateTextBinding;

import java.io.File;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 制作动图表情的Activity
 */
public class EmotionPickAnimateTextActivity extends UmengActivity {
    private ActivityPickAnimateTextBinding binding;
    private AnimateTextContract.Presenter presenter;
    private AnimateTextContract.View animateTextView;
    private Subscription subscription;
    @Inject
    IBuguaDownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the presenter is built below, because the presenter receives
        // downloadManager.
        ComponentManager.getInstance().getApplicationComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_animate_text);

        AnimateTextPreviewViewModel viewModel = new AnimateTextPreviewViewModel();
        binding.setViewModel(viewModel);

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none exists; otherwise two would stack.
        AnimateTextFragment animateTextFragment = (AnimateTextFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        if (animateTextFragment == null) {
            animateTextFragment = new AnimateTextFragmentBuilder(AnimateTextEnum.EMPTY.getId()).build();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    animateTextFragment,
                    R.id.content_frame);
        }
        // Runs on both paths, so a restored fragment also gets the new view model.
        animateTextFragment.setViewModel(viewModel);
        this.animateTextView = animateTextFragment;
        this.presenter = new AnimateTextPresenter(animateTextFragment, this, downloadManager);
    }

    public void btnBackClick(View view) {
        finish();
    }

    public void btnMake(View view) {
        // A render already in flight keeps subscription non-null, so repeat presses do nothing
        // until releaseSubscription runs.
        if(subscription == null) {
            animateTextView.showLoadingDialog(false);
            subscription = presenter.renderGif()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            // The file is stored under the extra "animateFile", which
                            // EmotionPickFragment reads back for request code 1.
                            Intent resultIntent = EmotionPickFragment.createAnimateFileResult(file);
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                            // Clears the field and dismisses the loading dialog after the result
                            // is set.
                            releaseSubscription();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(
                                    EmotionPickAnimateTextActivity.this,
                                    R.string.generate_animate_text_error,
                                    Toast.LENGTH_SHORT)
                                    .show();
                            releaseSubscription();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 2, this screen closes only when the child returns RESULT_OK; all other
        // codes are passed to super.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground cancels any running render, so no result is delivered and make
        // must be pressed again.
        releaseSubscription();
    }

    /**
     * With nothing running, only the dialog dismissal happens.
     */
    private void releaseSubscription() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
        animateTextView.dismissLoadingDialog();
    }
}
