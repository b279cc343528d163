package com.torbelor.psmaster.main;

import static com.torbelor.psmaster.AccountFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.game.GameManager;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.sp.LoginSp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/**
 * Job A13: the game icon on the home page. The server's switch (the version answer the splash
 * stores) shows it; a tap without a stored phone number opens the login, with one the game page
 * opens with the number and the start time; a server older than the app hides the icon.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebViewActivityTest {
    private MainActivity main;

    /** A later launch: the splash asks the server for its version and switches, then main opens. */
    private View gameIcon(String serverVersion) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, AccountFlows.launchToMain(serverVersion)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragmentNew) {
                return f.getView().findViewById(R.id.iv_to_game);
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void gameOpensOnlyWithSwitchAndPhone() throws Exception {
        ReplacementServer.start();
        View icon = gameIcon("1.0.0");
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        new LoginSp(RuntimeEnvironment.getApplication()).setMobile("13800000000");
        click(icon);
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameWebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("13800000000", game.getStringExtra("phone"));

        long before = System.currentTimeMillis() / 1000;
        GameWebViewActivity activity = Robolectric.buildActivity(GameWebViewActivity.class, game).setup().get();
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

        // A server older than the app turns every switch off.
        try {
            assertEquals(View.GONE, gameIcon("0.9.0").getVisibility());
        } finally {
            ReplacementServer.setVersion(null);
        }
    }

    @Test
    public void backButtonClosesTheGamePage() {
        GameWebViewActivity activity = Robolectric.buildActivity(GameWebViewActivity.class,
                new Intent().putExtra("phone", "13800000000")).setup().get();
        click(activity.findViewById(R.id.iv_black));
        assertTrue(activity.isFinishing());
    }
}
