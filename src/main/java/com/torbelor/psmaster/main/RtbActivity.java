/*
 * Shows the web page named by the intent's url extra in a WebView with JavaScript, DOM storage,
 * app cache and file access turned on, and exposes a KuYinExt object to page script. onCreate must
 * find the views before it wires the back button and the WebView, and it must read url before
 * setupWebView loads it. Both the on-screen back button and the system back key step back through
 * the page history first. They close the activity only when there is no page left to go back to.
 */
package com.torbelor.psmaster.main;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;

public class RtbActivity extends BaseActivity {
    private String url;
    private WebView webView;
    private ImageView backButton;

    @Override
    protected void initData() {

    }

    /**
     * 绑定返回按钮点击事件
     */
    private void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.web_view);
        backButton = (ImageView) findViewById(R.id.img_back);
    }

    /**
     * 设置webView
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies exists only from API 21, so older devices keep the
        // CookieManager default.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Media on the page can start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.loadUrl(url);
        // Page script reaches the KuYinExt instance under the name KuYinExt; only methods marked
        // @JavascriptInterface can be called from it.
        webView.addJavascriptInterface(new KuYinExt(), "KuYinExt");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtb);

        url = getIntent().getStringExtra("url");

        bindViews();
        setupBackButton();
        setupWebView();
    }

    public class KuYinExt {
        @JavascriptInterface
        public void backToClient() {

        }
    }
}
