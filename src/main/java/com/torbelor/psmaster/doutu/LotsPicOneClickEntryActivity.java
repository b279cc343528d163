/*
 * Screen with an input field and a button, built in code without a layout file; tapping the button
 * starts the result screen with the trimmed sentence.
 */
package com.torbelor.psmaster.doutu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torbelor.psmaster.R;

/**
 * 一键多图入口：输入一句话，交给结果页（LotsPicOneClickResultActivity，extra "text"）生成一组表情。
 * 结果页按类名启动，它的编译不牵连首页的工具栏。
 */
public class LotsPicOneClickEntryActivity extends UmengActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint(R.string.lots_pic_entry_hint);
        Button make = new Button(this);
        make.setText(R.string.lots_pic_entry_make);
        make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and starts
                // nothing.
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // The class name string and the "text" key must match what
                    // LotsPicOneClickResultActivityIntentBuilder.getText reads, or the result
                    // screen receives no sentence.
                    startActivity(new Intent().setClassName(LotsPicOneClickEntryActivity.this,
                            "com.torbelor.psmaster.doutu.LotsPicOneClickResultActivity").putExtra("text", text));
                }
            }
        });
        layout.addView(input);
        layout.addView(make);
        setContentView(layout);
    }
}
