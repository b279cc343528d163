/*
 * Starting from the personal page, opens the user agreement and the privacy policy and checks what
 * their web views load. It then walks Settings and About us, checking where each link leads and
 * that the statement page closes. The agreement is a bundled asset and is read directly. The
 * privacy URL is fetched over the network from the replacement server, so the server is started
 * before the class runs.
 */
package com.torbelor.psmaster.setting;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.next;
import static com.torbelor.psmaster.AccountFlows.openPersonalPage;
import static com.torbelor.psmaster.AccountFlows.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.personal.PersonalActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

import server.ReplacementServer;

/** Job A9: the user agreement (local asset) and privacy policy (server page), reached from the personal page and About us. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /**
     * The \A delimiter matches only at the start of input, so the one token is the whole stream.
     * An empty stream gives an empty string because hasNext is false. Closing the scanner also
     * closes the stream.
     */
    private static String read(InputStream in) {
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    @Test
    public void personalPageAndAboutUsOpenTheAgreementAndPrivacyPagesWhichLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonalActivity personal = openPersonalPage();

        click(personal.findViewById(R.id.btn_yonghuxieyi));
        YonghuxieyiActivity agreement = next(personal, YonghuxieyiActivity.class);
        // The WebView shadow records the last URL it was given instead of rendering it.
        String agreementUrl = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/network.html", agreementUrl);
        // Reading the asset proves that the file the agreement page points at is bundled and
        // contains its script.
        assertTrue(read(app.getAssets().open("network.html")).contains("function setAppName"));

        click(personal.findViewById(R.id.btn_yinsizhengce));
        YinsizhengceActivity privacy = next(personal, YinsizhengceActivity.class);
        String privacyUrl = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl();
        // toASCIIString percent-encodes any non-ASCII characters so that URL can open the address;
        // the stream then fetches the page from the server.
        String page = read(new URL(new URI(privacyUrl).toASCIIString()).openStream());
        // The page body is the failure message, so a wrong page shows what was actually served.
        assertTrue(page, page.contains("P图大神隐私政策"));

        // Settings, About us: each link opens its page; the statement page closes with its back button.
        SettingActivity setting = openSettings(personal);
        click(setting.findViewById(R.id.about_us_btn));
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        click(about.findViewById(R.id.rl_yonghu));
        // getNextStartedActivity removes each intent as it returns it, so every assertion sees
        // only the intent from the click just before it.
        assertEquals(YonghuxieyiActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.agreement_btn));
        assertEquals(YonghuxieyiActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.rl_yinsi));
        assertEquals(YinsizhengceActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.statement_btn));
        PrivacyActivity statement = next(about, PrivacyActivity.class);
        click(statement.findViewById(R.id.back_btn));
        // The statement page's back button finishes that page.
        assertTrue(statement.isFinishing());
    }
}
