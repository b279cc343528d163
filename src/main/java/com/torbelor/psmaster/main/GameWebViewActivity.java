/*
 * An activity that slides in from the bottom, shows the game in a WebView, and slides back out to
 * the bottom when closed. Pressing the back image closes it. The layout is set and the game loaded
 * directly in onCreate, with the start time in seconds passed as text. The base-class hooks are
 * left empty.
 */
package com.torbelor.psmaster.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.game.GameManager;

public class GameWebViewActivity extends BaseNoFragmentActivity {

    WebView webView;


    private long startTime;

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish() so this exit animation replaces the default one.
        overridePendingTransition(R.anim.no_anim,
                R.anim.push_all_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_web_view);
        // Runs in onCreate so the entry slide-in replaces the default opening animation.
        overridePendingTransition(R.anim.push_all_bottom_in,
                R.anim.no_anim);
        webView = (WebView) findViewById(R.id.webView);
        ImageView iv_back=(ImageView)findViewById(R.id.iv_black);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Same seconds conversion as GameFragment: 1700000000999 ms becomes 1700000000.
        startTime = System.currentTimeMillis() / 1000;
        GameManager.newInstance().loadGame(webView, this, startTime + "");
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void releaseResources() {

    }
}
