/*
 * Shows a privacy page in a WebView, and the back button walks the WebView history before closing.
 * createContentView inflates the layout, keeps the WebView in a field, sets up zoom and viewport,
 * then loads the remote page. onClick, which the view binder attaches, reads that field, so it
 * depends on createContentView having run first.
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

public class YinsizhengceActivity extends BaseNoFragmentActivity{


    /**
     * Set only in createContentView; onClick dereferences it without a null check.
     */
    private WebView webView;

    @OnClick(R.id.back_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            // Back steps through pages opened inside the WebView; it closes the activity only when
            // there is no earlier page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_yinsizhengce, parent, true);

        webView = (WebView) findViewById(R.id.webview);
        WebSettings ws = webView.getSettings();

        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setSupportZoom(true);// 设置可以支持缩放
        ws.setBuiltInZoomControls(true);// 设置出现缩放工具
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        ws.setDisplayZoomControls(false);
        // Wide viewport plus overview mode lay the page out at its own declared width and scale it
        // down to fit the screen.
        ws.setUseWideViewPort(true);// 扩大比例的缩放
        ws.setLoadWithOverviewMode(true);


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The app name is appended as the appName query parameter of the page address.
        String str = "https://static.privacy-pages.example/html/privacy/privacy_ptds.html" + "?appName=" + "P图大神";
        webView.loadUrl(str);


    }

    @Override
    protected void releaseResources() {

    }
}
