package com.torbelor.psmaster.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.game.GameManager;
import com.torbelor.psmaster.sp.LoginSp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The H5 game opened with a stored phone number: the page is loaded with the account's number and
 * the start time, and the server serves that page.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebViewActivityTest {

    @Test
    public void gameOpensItsPage() throws Exception {
        server.ReplacementServer.start();
        new LoginSp(RuntimeEnvironment.getApplication()).setMobile("13800000000");

        long before = System.currentTimeMillis() / 1000;
        GameWebViewActivity activity = Robolectric.buildActivity(GameWebViewActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());

        assertTrue(url.toString(), url.toString().startsWith(GameManager.GAME_URL));
        assertEquals("13800000000", url.getQueryParameter("mobile"));
        assertTrue(Long.parseLong(url.getQueryParameter("startTime")) >= before);
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url.toString()).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("13800000000"));
        }
    }
}
