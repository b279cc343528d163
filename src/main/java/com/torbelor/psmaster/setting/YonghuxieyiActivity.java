/*
 * Shows a bundled HTML agreement from the app assets in a WebView. After each page load finishes,
 * it calls the page's JavaScript setAppName function with the app name. The back button always
 * closes the activity, with no WebView history handling.
 */
package com.torbelor.psmaster.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;

public class YonghuxieyiActivity extends BaseNoFragmentActivity {


    @Override
    protected void preInit() {

    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
    }


    @Override
    protected void releaseResources() {
    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_yonghuxieyi, parent, true);
        final WebView webView = (WebView) findViewById(R.id.webview);


        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);

        //WebView加载本地资源
        webView.loadUrl("file:///android_asset/network.html");

        // 页面加载完成后设置应用名称
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Works only because JavaScript is enabled above and the page defines setAppName.
                // The name is wrapped in single quotes to form a string literal argument, and the
                // call repeats after every finished load.
                webView.loadUrl("javascript:setAppName(" + "'" + "P图大神" + "'" + ")");
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            // Unlike the privacy screen, this never steps back through WebView history.
            finish();
        }
    }
}
