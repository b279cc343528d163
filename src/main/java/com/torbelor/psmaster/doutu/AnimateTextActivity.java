/*
 * Screen for editing an animated-text template and rendering it to a GIF. onCreate injects
 * dependencies and the templateId extra, reuses or adds the AnimateTextFragment, and wires the
 * fragment and a shared preview view model to an AnimateTextPresenter. btnMake renders off the
 * main thread, saves the file and opens the result screen. The single active Subscription blocks
 * parallel renders and is dropped on completion, error or pause.
 */
package com.torbelor.psmaster.doutu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityAnimateTextBinding;

import java.io.File;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class AnimateTextActivity extends UmengActivity {
    @Inject
    IBuguaDownloadManager downloadManager;

    private ActivityAnimateTextBinding binding;
    private AnimateTextContract.View view;
    private AnimateTextContract.Presenter presenter;
    private Subscription subscription;

    // 模板 id
    @Extra
    Integer templateId;

    /**
     * Unsubscribes a running render if there is one, and always dismisses the loading dialog, even
     * when no render was active.
     */
    private void clearSubscription() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }

        view.dismissLoadingDialog();
    }

    public void btnBackClick(View view) {
        finish();
        StatisticService.onEvent(
                this,
                "animate_text_template_edit_btn_back"
        );
    }

    public void btnMake(View view) {
        // A non-null subscription means a render is in progress, so further taps are ignored;
        // this.view is the fragment, not the tapped view.
        if (subscription == null) {
            this.view.showLoadingDialog(false);
            // Rendering runs on the io scheduler and results are handled on the main thread, where
            // the toast, activity start and dialog dismissal take place.
            subscription = presenter.renderGif()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    Log.e("asd", "call: " + file.exists());
                                    // The saved id and file go to the result screen, which is
                                    // started with request code 2 so onActivityResult can
                                    // recognise its result.
                                    long animateTextId = presenter.saveToEmotionLibrary(file);
                                    Intent intent = new CombResultActivityIntentBuilder(
                                            file,
                                            animateTextId,
                                            -1L,
                                            StatisticService.PreviewFrom.animateText,
                                            true
                                    ).build(AnimateTextActivity.this);

                                    startActivityForResult(intent, 2);

                                    clearSubscription();
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Toast.makeText(
                                            AnimateTextActivity.this,
                                            R.string.generate_animate_text_error,
                                            Toast.LENGTH_SHORT
                                    ).show();

                                    clearSubscription();
                                }
                            }
                    );

            // Logged as soon as the render starts, whatever its outcome.
            StatisticService.onAnimateTextMake(this, presenter.getTextEnum().name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the result screen returns RESULT_OK this screen closes too; other results leave it
        // open.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and extra reading run before the fragment and presenter are built, since both
        // downloadManager and templateId are used below.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
        AnimateTextActivityIntentBuilder.inject(getIntent(), this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_animate_text);
        AnimateTextPreviewViewModel viewModel = new AnimateTextPreviewViewModel();
        binding.setViewModel(viewModel);

        AnimateTextFragment animateTextFragment =
                (AnimateTextFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // After recreation the fragment manager may already hold the fragment in content_frame, so
        // a new one is added only when none is found.
        if (animateTextFragment == null) {
            animateTextFragment = new AnimateTextFragmentBuilder(templateId).build();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), animateTextFragment, R.id.content_frame);
        }
        // Applied to both found and new fragments, since the view model is created afresh on each
        // onCreate.
        animateTextFragment.setViewModel(viewModel);
        view = animateTextFragment;
        presenter = new AnimateTextPresenter(animateTextFragment, this, downloadManager);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen cancels any render in progress and hides the loading dialog.
        clearSubscription();
    }
}
