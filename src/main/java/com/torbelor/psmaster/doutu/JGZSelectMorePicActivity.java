/*
 * Hosts a JGZSelectMorePicFragment for picking images and returns its selection. A newly created
 * fragment receives the intent's img_list as its arguments. Submit finishes only with a non-empty
 * selection. The back button and back key move up inside the fragment until it reports root level,
 * and finish there. Every finish puts the current selection in the result under the key result
 * with RESULT_OK.
 */
package com.torbelor.psmaster.doutu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelor.psmaster.R;

public class JGZSelectMorePicActivity extends UmengActionBarActivity  implements JGZSelectMorePicFragment
        .IBtnChangeHandler{

    private JGZSelectMorePicFragment pickFragment;
    private TextView submitButton;

    @Override
    public void finish() {
        Intent data = new Intent();
        // Runs for back as well as submit, so leaving at root level also returns RESULT_OK,
        // possibly with nothing selected.
        data.putExtra("result", pickFragment.getSelectedItems());
        this.setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);

        pickFragment = (JGZSelectMorePicFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        final boolean restored = pickFragment != null;
        if (!restored) {
            pickFragment = new JGZSelectMorePicFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, pickFragment).commit();
        }

        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickFragment.getSelectedItems().size() != 0) {
                    finish();
                } else {
                    Toast.makeText(JGZSelectMorePicActivity.this, "还没有选择图片",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickFragment.isRootLevel()) {
                    finish();
                } else {
                    pickFragment.navigateUp();
                }
            }
        });

        // commit() only schedules the transaction, so the arguments are set before the fragment
        // attaches; a restored fragment keeps its saved arguments.
        if (!restored) {
            Bundle args = new Bundle();
            args.putStringArrayList("img_list",
                    getIntent().getStringArrayListExtra("img_list"));
            pickFragment.setArguments(args);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns without calling super, so the key only moves up a level; repeated events from a
        // held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && !pickFragment.isRootLevel()) {
            if (event.getRepeatCount() == 0) {
                pickFragment.navigateUp();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Only enables or disables the button; the click handler still checks the selection size.
        submitButton.setEnabled(enabled);
    }
}
