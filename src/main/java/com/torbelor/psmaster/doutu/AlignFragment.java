/*
 * Shows left, center and right alignment buttons and marks the one matching the current alignment
 * as selected. A tap maps the button to a Gravity value, and setAlignment stores it, updates the
 * selection and reports it to the Callback. onViewCreated replays the stored value so the
 * selection appears once the views are bound.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.psmaster.R;

/**
 * 对齐方式 fragment
 */
public class AlignFragment extends UmengBaseFragment {
    @Bind(R.id.align_left)
    View alignLeft;
    @Bind(R.id.align_center)
    View alignCenter;
    @Bind(R.id.align_right)
    View alignRight;

    /**
     * Defaults to Gravity.CENTER, so the center button is selected and reported when the view is
     * first created.
     */
    private int alignment = Gravity.CENTER;
    private Callback callback;

    /**
     * 设置对齐回调
     * @param callback 对齐回调
     */
    public void setCallback(Callback callback) {
        // Set it before the view is created to also receive the initial alignment from
        // onViewCreated.
        this.callback =  callback;
    }

    @Override
    protected void onCreateContent(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Passing the container attaches the inflated layout to it.
        inflater.inflate(R.layout.fragment_text_emotion_align, container);
    }

    private void hideAllViews() {
        alignLeft.setSelected(false);
        alignCenter.setSelected(false);
        alignRight.setSelected(false);
    }

    /**
     * Every call clears all three selections first; a value other than the three handled ones
     * leaves none selected but is still stored and reported.
     */
    private void setAlignment(int alignment) {
        this.alignment = alignment;

        hideAllViews();

        switch (alignment) {
            case Gravity.CENTER_VERTICAL | Gravity.LEFT:
                alignLeft.setSelected(true);
                break;
            case Gravity.CENTER:
                alignCenter.setSelected(true);
                break;
            case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
                alignRight.setSelected(true);
                break;
            default:
                break;
        }

        // The callback fires on every call, even when the alignment has not changed.
        if (callback != null) {
            callback.onAlignChanged(alignment);
        }
    }

    @OnClick({ R.id.align_left, R.id.align_center, R.id.align_right })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.align_left:
                setAlignment(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case R.id.align_center:
                setAlignment(Gravity.CENTER);
                break;
            case R.id.align_right:
                setAlignment(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setAlignment(alignment);
    }

    public interface Callback {
        void onAlignChanged(int align);
    }
}
