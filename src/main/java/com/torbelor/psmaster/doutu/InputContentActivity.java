/*
 * Shows a text input screen built around an InputContentFragment and measures the soft keyboard
 * height from changes in the root view's height. onCreate injects the intent extras first, then
 * reuses the fragment the fragment manager already holds or creates one with the initial text,
 * applies autoFocus, and creates a presenter bound to the fragment. The layout listener records
 * the smallest and largest root heights it has seen. Once they differ, it hands their difference
 * to the fragment as the keyboard height and removes itself, so the height is reported once per
 * activity instance.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.OnClick;

import com.torbelor.psmaster.R;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

/**
 * Input the content when creating a animate text picture.
 */
@IntentBuilder
public class InputContentActivity extends UmengActivity {
    @Extra String initialText = "";
    @Nullable
    @Extra Boolean autoFocus = false;
    @Nullable
    @Extra public Integer optionalCount;
    private InputContentFragment contentFragment;
    private View rootView;
    /**
     * -1 means no height has been recorded yet, so the first layout sets both bounds.
     */
    private int minRootHeight = -1;
    private int maxRootHeight = -1;
    /**
     * Starts at 0, so the first layout with a non-zero height is always processed.
     */
    private int lastRootHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int rootHeight = rootView.getHeight();

            // 尺寸没有改变，无需处理
            if (rootHeight == lastRootHeight) return;

            lastRootHeight = rootHeight;
            if (minRootHeight < 0) {
                minRootHeight = rootHeight;
            } else if (rootHeight < minRootHeight){
                minRootHeight = rootHeight;
            }

            if (maxRootHeight < 0) {
                maxRootHeight = rootHeight;
            } else if (rootHeight > maxRootHeight) {
                maxRootHeight = rootHeight;
            }

            // max和min都大于0，并且不相等时，把两者的差值交给fragment
            if (minRootHeight > 0 && maxRootHeight > 0 && maxRootHeight > minRootHeight) {
                int height = maxRootHeight - minRootHeight;

                contentFragment.setKeyboardHeight(height);
                // 需要移除监听器
                rootView.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        }
    };

    @OnClick(R.id.back_view)
    public void OnBackViewClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initialText and autoFocus are read below.
        InputContentActivityIntentBuilder.inject(getIntent(), this);
        setContentView(R.layout.activity_input_content);

        rootView = findViewById(R.id.root_view);
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        contentFragment = (InputContentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);

        // A fragment restored after recreation is reused as is and does not get initialText again.
        if (contentFragment == null) {
            contentFragment = new InputContentFragment();
            contentFragment.setInitialText(initialText);

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), contentFragment,
                    R.id.content);
        }

        if (autoFocus != null) {
            contentFragment.setAutoFocus(autoFocus);
        }

        InputContentContract.Presenter presenter =
                new InputContentPresenter(contentFragment);
    }
}
