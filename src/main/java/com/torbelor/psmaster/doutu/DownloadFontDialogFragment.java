/*
 * Non-cancelable dialog that shows download progress received as EventBus Progress events. It
 * registers in onCreate and unregisters in onDestroy, and every dismissal posts CancelDownloading
 * so the downloader can stop.
 */
package com.torbelor.psmaster.doutu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载字体对话框
 *
 */
@FragmentWithArgs
public class DownloadFontDialogFragment extends DialogFragment {
    public static class CancelDownloading {

    }
    /**
     * Event carrying total and current as floats, so the progress ratio is a float division.
     */
    public static class Progress {
        private final float total;
        private final float current;

        public Progress(float total, float current) {
            this.total = total;
            this.current = current;
        }

        public void setProgress(float progress) {

        }
    }
    @Arg
    @StringRes
    int textId;

    @Arg
    boolean showProgressNumber;
    @Bind(R.id.progress_indicator)
    ImageView indicator;

    /**
     * Stays 0 until the first layout pass sets it, so progress arriving earlier leaves the
     * indicator at the start.
     */
    private int maxIndicatorOffset;
    private int progressBarWidth;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.progress_number)
    TextView progressNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Turns off default cancelling; the back key is handled by the key listener set in
        // onResume.
        setCancelable(false);
        FragmentArgs.inject(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_common);
        dialog.setContentView(R.layout.dialog_downloading_font_progress);

        // Binds against the dialog, since the views live in its content view rather than a
        // fragment view.
        ButterKnife.bind(this, dialog);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        // 布局完成后记录指示器的最大偏移量和进度条宽度
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the widths are measured only once.
                indicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                maxIndicatorOffset = ((ViewGroup) indicator.getParent()).getWidth() -
                        indicator.getWidth();
                progressBarWidth = progressBar.getWidth();
            }
        });
        ((AnimationDrawable) indicator.getDrawable()).start();
        if (textId != 0) {
            tv.setText(textId);
        }

        if (showProgressNumber) {
            progressNumber.setVisibility(View.VISIBLE);
        }

        return dialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(Progress progress) {
        // A total of zero or less gives 0, and the ratio is capped at 1. With total 200 and
        // current 50 the ratio is 0.25, so a bar with max 100 shows 25, the text reads 25% and the
        // indicator moves a quarter of its range.
        float ratio = progress.total > 0 ? Math.min(1f, progress.current / progress.total) : 0f;
        // The views are bound only in onCreateDialog, so an event arriving before then is ignored.
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress((int) (ratio * progressBar.getMax()));
        indicator.setTranslationX(maxIndicatorOffset * ratio);
        progressNumber.setText((int) (ratio * 100) + "%");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, including the back key path below.
        EventBus.getDefault().post(new CancelDownloading());
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no dialog when the fragment is not shown as one.
        if (getDialog() == null) {
            return;
        }
        // 返回键关闭对话框，所有按键都被消费
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                // Returning true consumes every key, so only the back key has any effect.
                return true;
            }
        });
    }
}
