/*
 * Full-screen text entry that copies the typed text into a TextView and returns it to the caller
 * when the activity finishes. A placeholder below the input takes its height from the cached
 * keyboard height, so the layout reserves room before the keyboard appears. The placeholder is
 * hidden once the keyboard is reported shown and shown again when the input is tapped. About 300
 * ms after setup the input is clicked and focused, and the keyboard is opened.
 */
package com.torbelor.psmaster.facemorph;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.util.KeyboardUtil;

import javax.inject.Inject;

public class FaceMorphTextActivity extends BaseNoFragmentActivity {

    @Inject KeyboardHeightCache keyboardHeightCache;

    @Bind(R.id.tv) TextView mTv;
    @Bind(R.id.editText) EditText mEt;
    @Bind(R.id.btnClear) View mBtnClear;
    @Bind(R.id.root_view) View mRootView;
    @Bind(R.id.place_holder) View mPlaceHolder;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    protected void createContentView(LayoutInflater layoutInflater, ViewGroup parentView, Bundle bundle) {
        layoutInflater.inflate(R.layout.activity_face_morph_text, parentView);
    }

    @Override
    protected void preInit() {
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onContentReady() {

        // Root layout listener that reports keyboard changes and uses the height cache; only the
        // shown event acts, hiding the placeholder once the real keyboard takes the space.
        globalLayoutListener = new SizeUtil.KeyboardListener(keyboardHeightCache, mRootView, new SizeUtil.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int visibleHeight, int keyboardHeight) {
                mPlaceHolder.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int visibleHeight) {

            }
        });

        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // 占位视图预留键盘高度
        ViewGroup.LayoutParams layoutParams = mPlaceHolder.getLayoutParams();
        layoutParams.height = keyboardHeightCache.getHeight();
        mPlaceHolder.setLayoutParams(layoutParams);

        mEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the input reserves the keyboard space again until the listener reports
                // the keyboard as shown.
                mPlaceHolder.setVisibility(View.VISIBLE);
            }
        });

        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    // The clear button appears only while there is text.
                    mBtnClear.setVisibility(View.GONE);
                } else {
                    mBtnClear.setVisibility(View.VISIBLE);
                }

                mTv.setText(editable.toString());
            }
        });

        mEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                // performClick runs the input's click listener, so the placeholder becomes visible
                // before the keyboard is requested.
                mEt.performClick();
                mEt.requestFocus();
                KeyboardUtil.showKeyboard(FaceMorphTextActivity.this, mEt);
            }
        }, 300);

    }

    @OnClick(R.id.finish) void onFinishClick() {
        onBackPressed();
    }

    @OnClick(R.id.btnClear) void clear() {
        mEt.setText("");
    }

    @Override
    public void finish() {
        // Any path that calls finish, the finish button through onBackPressed included, returns
        // RESULT_OK with the current text under "result", even when the text is empty.
        Intent intent = new Intent();
        intent.putExtra("result", mEt.getText().toString());
        setResult(RESULT_OK, intent);

        super.finish();
    }
}
