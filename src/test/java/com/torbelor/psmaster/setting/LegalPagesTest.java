package com.torbelor.psmaster.setting;

import static com.torbelor.psmaster.AccountFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.torbelor.psmaster.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

import server.ReplacementServer;

/** Job A9: the user agreement (local asset) and privacy policy (server page), reached from About us. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    private static String read(InputStream in) {
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    @Test
    public void aboutUsOpensTheAgreementAndPrivacyPagesWhichLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about.findViewById(R.id.rl_yonghu));
        assertEquals(YonghuxieyiActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.agreement_btn));
        assertEquals(YonghuxieyiActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.statement_btn));
        assertEquals(PrivacyActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.rl_yinsi));
        assertEquals(YinsizhengceActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        YonghuxieyiActivity agreement = Robolectric.buildActivity(YonghuxieyiActivity.class).setup().get();
        String agreementUrl = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/network.html", agreementUrl);
        assertTrue(read(app.getAssets().open("network.html")).contains("function setAppName"));

        YinsizhengceActivity privacy = Robolectric.buildActivity(YinsizhengceActivity.class).setup().get();
        String privacyUrl = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl();
        String page = read(new URL(new URI(privacyUrl).toASCIIString()).openStream());
        assertTrue(page, page.contains("P图大神隐私政策"));

        PrivacyActivity statement = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        click(statement.findViewById(R.id.back_btn));
        assertTrue(statement.isFinishing());
    }
}
