/*
 * newIntent packs the owner's id, name and QQ as extras. onContentReady shows the name and QQ,
 * closes on back, and copies the QQ to the clipboard as plain text with a confirming toast.
 */
package com.torbelor.psmaster.pbbs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;

/**
 * 联系求P的作者：显示作者和QQ，可复制QQ
 */
public class ContactAuthorActivity extends BaseNoFragmentActivity {
    private static final String EXTRA_ID = "owner_id";
    private static final String EXTRA_NAME = "owner_name";
    private static final String EXTRA_QQ = "qq";

    /**
     * The extra keys are private, so callers use this method to build a valid intent.
     */
    public static Intent newIntent(Context context, long ownerId, String ownerName, String qq) {
        Intent intent = new Intent(context, ContactAuthorActivity.class);
        intent.putExtra(EXTRA_ID, ownerId);
        intent.putExtra(EXTRA_NAME, ownerName);
        intent.putExtra(EXTRA_QQ, qq);
        return intent;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_contact_author, parent, true);
    }

    @Override
    protected void onContentReady() {
        // qq is final so the copy listener captures the same value that is shown; a missing extra
        // gives null, which a TextView shows as empty text.
        final String qq = getIntent().getStringExtra(EXTRA_QQ);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra(EXTRA_NAME));
        ((TextView) findViewById(R.id.qq)).setText(qq);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "qq" only describes the clip to the system; the copied text is the
                // number itself.
                cm.setPrimaryClip(ClipData.newPlainText("qq", qq));
                showToast("QQ号已复制");
            }
        });
    }
}
