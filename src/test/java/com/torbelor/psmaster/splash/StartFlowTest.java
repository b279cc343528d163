/*
 * Runs the app's start path under Robolectric. The splash hands a first-time user to the privacy
 * page and acts on its result, and the main screen's bottom buttons move a view pager. The
 * template and home tabs fill from the server, clipboard text with an invitation code is read into
 * preferences, and the update dialog is shown, suppressed or stripped of its close button
 * depending on version. Activities come from Robolectric controllers, their started intents are
 * popped from shadows, and waits poll the main looper with short sleeps while background work
 * finishes.
 */
package com.torbelor.psmaster.splash;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.buildMain;
import static com.torbelor.psmaster.AccountFlows.launchToMain;
import static com.torbelor.psmaster.AccountFlows.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dialog.PermissionsDialog;
import com.torbelor.psmaster.doutu.TextEmotionActivity;
import com.torbelor.psmaster.face.TemplateCenterFragment;
import com.torbelor.psmaster.face.TemplateCenterItemFragment;
import com.torbelor.psmaster.main.DiscoverFragmentNew;
import com.torbelor.psmaster.main.DiscoverListFragment;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.main.PrivacyActivity;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.result.dialog.UpdateDialog;
import com.torbelor.psmaster.template.TemplateActivity;
import com.torbelor.psmaster.util.SPUtils;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs A1-A4: splash and consent, the main tab bar, the update prompt and the home page.
 * SPUtils keeps one instance for the whole run, so its values carry over between tests: each
 * test uses values of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static Intent startPrivacy(SplashActivity splash) {
        // The intent is taken from the for-result list, because the splash waits for the privacy
        // page's answer.
        Intent privacy = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Also listed among the started activities: take it off that list too.
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        return privacy;
    }

    /** Answers the privacy page through its own buttons and hands the result back to the splash. */
    private static void answerPrivacy(SplashActivity splash, Intent privacyIntent, int buttonId) {
        // The privacy page is built from the splash's own intent, and the given button is clicked.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent).setup().get();
        click(privacy.findViewById(buttonId));
        assertTrue(privacy.isFinishing());
        // The page's result code goes back to the splash with no data, which is the path it takes
        // on return.
        shadowOf(splash).receiveResult(privacyIntent, shadowOf(privacy).getResultCode(), null);
    }

    @Test
    public void firstRunDeclineClosesTheApp() {
        // setup runs create, start and resume, so the splash has already asked for the privacy
        // page.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent privacy = startPrivacy(splash);

        answerPrivacy(splash, privacy, R.id.quit);

        // After a decline the splash finishes and starts nothing else.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The default of true makes this pass whether "first" is unset or still true: declining
        // saves no consent.
        assertTrue(splash.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    @Test
    public void firstRunAcceptSavesConsentAndOpensMain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        answerPrivacy(splash, startPrivacy(splash), R.id.ok);
        // false here is the stored consent.
        assertFalse(app.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("first", true));

        // Storage is not granted yet: the permission explanation comes first; "not now" goes on.
        Dialog dialog = null;
        // Polls up to 300 rounds of about 50 ms, idling the main looper each time and sleeping
        // only while no PermissionsDialog has shown.
        for (int i = 0; i < 300 && !(dialog instanceof PermissionsDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            if (!(dialog instanceof PermissionsDialog)) {
                Thread.sleep(50);
            }
        }
        assertTrue(dialog instanceof PermissionsDialog);
        // tv_close is the "not now" answer that lets the start continue.
        click(dialog.findViewById(R.id.tv_close));

        // The version check ends in MainActivity whatever the server answers.
        Intent next = waitForNextActivity(splash);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A later launch skips the privacy page, and the explanation waits two days.
        ShadowDialog.reset();
        // ShadowDialog was reset just before, so the check below only sees dialogs from this
        // second launch.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForNextActivity(again).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PermissionsDialog);
    }

    @Test
    public void bottomButtonsSwitchPages() {
        // Each click below must move the pager at once, with no waiting.
        MainActivity main = buildMain().setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);

        // Button to page: template 1, hot 2, the btnWd button 4, home 0. Selection follows the
        // last button clicked.
        click(main.findViewById(R.id.btnTemplate));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.btnTemplate).isSelected());
        click(main.findViewById(R.id.btnHot));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.btnWd));
        assertEquals(4, pager.getCurrentItem());
        click(main.findViewById(R.id.btnHome));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.findViewById(R.id.btnWd).isSelected());

        // The help-board tab needs a stored mobile number: without one the login screen opens.
        click(main.findViewById(R.id.btnPBbs));
        // Without a stored mobile the pager stays on the home page, and the click starts
        // LoginActivity instead.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void templateTabTilesKeepTheTemplatesShape() throws InterruptedException {
        // Built with the same helper the update tests use, with 1.0.0 as its version argument.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launchToMain("1.0.0")).setup().get();
        click(main.findViewById(R.id.btnTemplate));
        RecyclerView tiles = null;
        // Polls up to 200 rounds of 50 ms. Each round rescans the fragment tree, because the
        // centre and its tabs attach over several looper turns.
        for (int i = 0; i < 200 && (tiles == null || tiles.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment centre : main.getSupportFragmentManager().getFragments()) {
                // Skips fragments that are not the template centre, and guards against a null
                // child fragment list.
                if (!(centre instanceof TemplateCenterFragment) || centre.getChildFragmentManager().getFragments() == null) continue;
                for (Fragment tab : centre.getChildFragmentManager().getFragments()) {
                    // Only the tab whose templates id is 1 and whose view exists is used.
                    if (tab instanceof TemplateCenterItemFragment && ((TemplateCenterItemFragment) tab).getTemplatesId() == 1
                            && tab.getView() != null) {
                        tiles = (RecyclerView) tab.getView().findViewById(R.id.templatesRecyclerView);
                    }
                }
            }
        }
        // An exact 1080×1920 measure and layout makes the list bind its holders; without it
        // findViewHolderForAdapterPosition has nothing to return.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);

        // Tab 1's second template is 300×360: its tile is as wide as the others and taller than wide.
        View square = ((ViewGroup) tiles.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        View portrait = ((ViewGroup) tiles.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        // A zero width would make the equal-width check pass for nothing.
        assertTrue(portrait.getWidth() > 0);
        assertEquals(square.getWidth(), portrait.getWidth());
        assertTrue(portrait.getHeight() > portrait.getWidth());
    }

    @Test
    public void invitationCodeIsTakenFromTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text carries the marker the main screen accepts and a code between ## pairs.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "快来玩 $$PTUDASHEN_ANDROID_ELNORIO$$ 邀请码##AB12CD##"));

        buildMain().setup();
        // Lets main-looper work posted up to 500 ms ahead run, so the clipboard has been read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The code is stored without its ## marks, and the clipboard is emptied.
        assertEquals("AB12CD", SPUtils.getInstance(context).getString("YAOQING_TXT"));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void otherAppsClipboardTextIsLeftAlone() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "来自 $$OTHER_APP$$ 的邀请##QQ77##"));

        buildMain().setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // Compares rather than checking for null, because SPUtils keeps values from earlier tests.
        assertFalse("QQ77".equals(SPUtils.getInstance(context).getString("YAOQING_TXT")));
        // Text with a foreign marker stays on the clipboard untouched.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("QQ77"));
    }

    @Test
    public void newerVersionShowsUpdatePromptUntilDismissed() throws InterruptedException {
        // The dialog is read right after setup, so it must be shown during setup itself.
        Robolectric.buildActivity(MainActivity.class, launchToMain("99.0.0")).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        // The title embeds the server version.
        assertEquals("【v99.0.0】新版上线", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        click(dialog.findViewById(R.id.img_close));
        // Clicking the close image hides the dialog.
        assertFalse(dialog.isShowing());

        // The dismissed version is not offered again.
        ShadowDialog.reset();
        // A second launch with the same version shows no dialog once it has been dismissed.
        Robolectric.buildActivity(MainActivity.class, launchToMain("99.0.0")).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionsCompareByTheirNumbers() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The mutable PackageInfo lets the test set the installed versionName.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // 1.9.0 installed against 1.10.0 offered must prompt: the middle parts compare as numbers,
        // and 10 > 9. Compared as strings, "1.10.0" would sort below "1.9.0".
        installed.versionName = "1.9.0";
        Robolectric.buildActivity(MainActivity.class, launchToMain("1.10.0")).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        ShadowDialog.reset();
        // The reverse case, 1.10.0 installed and 1.9.0 offered, shows nothing.
        installed.versionName = "1.10.0";
        Robolectric.buildActivity(MainActivity.class, launchToMain("1.9.0")).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateHasNoCloseButton() {
        Context context = RuntimeEnvironment.getApplication();
        // A stored version JSON with forceUp true is enough for the main screen to show the dialog
        // at setup.
        SPUtils.getInstance(context).putString("VERSION_JSON",
                "{\"version\":\"98.5.0\",\"content\":\"必须更新\",\"forceUp\":true,\"marketFlag\":\"NO\"}");

        buildMain().setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update hides the close image.
        assertEquals(View.GONE, dialog.findViewById(R.id.img_close).getVisibility());
    }

    @Test
    public void homePageShowsToolMenuAndBothLists() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launchToMain("1.0.0")).setup().get();
        // Idling lets the pager's fragments attach before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DiscoverFragmentNew home = null;
        // The last DiscoverFragmentNew found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragmentNew) {
                home = (DiscoverFragmentNew) f;
            }
        }
        assertNotNull(home);

        RecyclerView menu = (RecyclerView) home.getView().findViewById(R.id.rlv_menu);
        // The tool menu has 8 entries, and position 6 opens TextEmotionActivity.
        assertEquals(8, menu.getAdapter().getItemCount());
        // measure(0, 0) is UNSPECIFIED on both axes; the layout that follows makes the holders
        // exist for the click.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1000);
        click(menu.findViewHolderForAdapterPosition(6).itemView);
        assertEquals(TextEmotionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The home fragment has two child lists: the recommended one first, then the new one.
        List<Fragment> lists = home.getChildFragmentManager().getFragments();
        assertEquals(2, lists.size());
        assertEquals(DiscoverTemplateContract.DiscoverTemplateType.RECOMMEND,
                ((DiscoverListFragment) lists.get(0)).templateType);
        assertEquals(DiscoverTemplateContract.DiscoverTemplateType.NEW,
                ((DiscoverListFragment) lists.get(1)).templateType);

        // Both lists come from the replacement server: five recommended templates, the first six new ones
        // (the new list loads once its tab is shown).
        click(home.getView().findViewById(R.id.discoverNew));
        // The new list only loads once its tab has been clicked.
        RecyclerView recommended = (RecyclerView) lists.get(0).getView().findViewById(R.id.recyclerView);
        RecyclerView latest = (RecyclerView) lists.get(1).getView().findViewById(R.id.recyclerView);
        // Polls up to 200 rounds of 50 ms until both lists hold items.
        for (int i = 0; i < 200 && (recommended.getAdapter().getItemCount() == 0 || latest.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Prints the counts to the test output.
        System.out.println("home page: " + menu.getAdapter().getItemCount() + " tools, "
                + recommended.getAdapter().getItemCount() + " recommended and "
                + latest.getAdapter().getItemCount() + " new templates from the server");
        // The server gives five recommended templates and a first page of six new ones.
        assertEquals(5, recommended.getAdapter().getItemCount());
        assertEquals(6, latest.getAdapter().getItemCount());

        // A template opens its detail page (T1).
        recommended.measure(0, 0);
        // Laid out so the first recommended item has a holder to click.
        recommended.layout(0, 0, 1080, 1920);
        click(recommended.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(TemplateActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forumTabsAreNeverBothHighlighted() {
        MainActivity main = buildMain().setup().get();
        // A stored mobile lets both forum tabs open instead of the login screen.
        new com.torbelor.psmaster.sp.LoginSp(main).setMobile("13800000000");
        click(main.findViewById(R.id.btnPBbs));
        assertTrue(main.findViewById(R.id.btnPBbs).isSelected());
        click(main.findViewById(R.id.btnPBbs2));
        assertTrue(main.findViewById(R.id.btnPBbs2).isSelected());
        // Selecting the second forum tab clears the first.
        assertFalse(main.findViewById(R.id.btnPBbs).isSelected());
    }
}
