/*
 * Shows a modal privacy dialog with two tappable titles and two buttons. onCreate inflates the
 * layout, stops outside touches from closing it and builds the styled text. The ok and quit
 * buttons finish with RESULT_OK or RESULT_CANCELED, while back and home key events are consumed.
 * Every call to finish applies a fade-out transition.
 */
package com.torbelor.psmaster.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.setting.YinsizhengceActivity;
import com.torbelor.psmaster.setting.YonghuxieyiActivity;

/**
 * 隐私保护弹窗
 */
public class PrivacyActivity extends BaseActivity {
    TextView privacyText;

    /**
     * 给用户协议文字加样式
     */
    private void buildAgreementText() {
        String text = "亲爱的用户：\n     您好，在您使用本应用前，请您认真阅读并了解《用户协议》和《隐私政策》。点击“同意”即表示已阅读并同意全部条款。";

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The first 《 and the first 》 bound the first title; the end index is one past 》, so both
        // brackets get the link color.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1B91FF")),
                text.indexOf("《"), text.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the first title opens YonghuxieyiActivity; updateDrawState keeps the link color
        // and drops the default underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.this.startActivity(new Intent(getApplicationContext(),
                        YonghuxieyiActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1B91FF"));
                ds.setUnderlineText(false);
            }
        }, text.indexOf("《"), text.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // lastIndexOf picks the second pair of brackets, which wraps the second title and opens
        // YinsizhengceActivity.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1B91FF")),
                text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.this.startActivity(new Intent(getApplicationContext(),
                        YinsizhengceActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1B91FF"));
                ds.setUnderlineText(false);
            }
        }, text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A highlight color of 0 is fully transparent, so tapping a title shows no background
        // flash; LinkMovementMethod is what lets the ClickableSpans receive taps.
        privacyText.setHighlightColor(0);
        privacyText.setText(builder);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, android.R.anim.fade_out);
    }

    @OnClick(R.id.quit)
    void onCancelClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.ok)
    void onTvClick() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are swallowed so the dialog cannot be closed with the back key;
        // the user has to pick a button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_dialog);
        getWindow().setBackgroundDrawable(null);
        // With this off, a touch outside the dialog does not finish the activity.
        setFinishOnTouchOutside(false);
        privacyText = (TextView) findViewById(R.id.privacy_text);
        buildAgreementText();
    }
}
