/*
 * Opens an H5 game page in a given WebView. The page URL carries the saved account id, the
 * logged-in mobile number and a caller-given start time as query parameters. A bridge object
 * registered under the name GameExt lets the page's script close the hosting activity.
 */
package com.torbelor.psmaster.game;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.util.SPUtils;

/**
 * H5小游戏：带上账号、手机号和开始时间打开游戏页，页面通过 GameExt 回到客户端
 */
public class GameManager {
    public static final String GAME_URL = "https://www.photo-service.example/ptu/game/index.html";

    public static GameManager newInstance() {
        return new GameManager();
    }

    public void loadGame(WebView webView, final Activity activity, String startTime) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new GameExt(activity), "GameExt");
        // appendQueryParameter encodes each value, so a mobile number or time containing spaces or
        // plus signs reaches the page intact.
        String url = Uri.parse(GAME_URL).buildUpon()
                .appendQueryParameter("accountId", SPUtils.getInstance(activity).getString("ACCOUNT_ID"))
                .appendQueryParameter("mobile", new LoginSp(activity).getMobile())
                .appendQueryParameter("startTime", startTime)
                .build().toString();
        webView.loadUrl(url);
    }

    public static class GameExt {
        private final Activity activity;

        GameExt(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void backToClient() {
            activity.finish();
        }
    }
}
