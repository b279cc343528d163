/*
 * Three tests of the settings screen, each reached from the personal page through the AccountFlows
 * helpers. The first fills the cache folder with nested files and checks that clearing empties it.
 * It also checks that a guest sees no log-out button and that feedback opens and closes. The
 * second signs in on the account server and stores the ticket, login flag, mobile number and an
 * account ID from the photo-service server. It then logs out and checks the local state and both
 * servers. The third confirms an account-cancellation request through a dialog and withdraws it
 * from the pending page.
 */
package com.torbelor.psmaster.setting;

import static com.torbelor.psmaster.AccountFlows.API;
import static com.torbelor.psmaster.AccountFlows.appTicket;
import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.get;
import static com.torbelor.psmaster.AccountFlows.next;
import static com.torbelor.psmaster.AccountFlows.openPersonalPage;
import static com.torbelor.psmaster.AccountFlows.openSettings;
import static com.torbelor.psmaster.AccountFlows.personalBinding;
import static com.torbelor.psmaster.AccountFlows.returnResult;
import static com.torbelor.psmaster.AccountFlows.post;
import static com.torbelor.psmaster.AccountFlows.setAppTicket;
import static com.torbelor.psmaster.AccountFlows.signIn;
import static com.torbelor.psmaster.AccountFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dialog.CancellationDialog;
import com.torbelor.psmaster.result.AccountCancellationActivity;
import com.torbelor.psmaster.util.DateUtils;
import com.torbelor.psmaster.personal.PersonalActivity;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.ReplacementServer;

/** Job A8: settings opened from the personal page: clearing the cache, logging out on both servers, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /**
     * Counts regular files recursively; folders themselves add nothing, so a cache left with only
     * empty folders counts 0. A null listFiles result, such as for a missing folder, counts as
     * empty.
     */
    private static int countFiles(File dir) {
        int n = 0;
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            n += f.isDirectory() ? countFiles(f) : 1;
        }
        return n;
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File nested = new File(app.getCacheDir(), "images");
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case.
        assertTrue(nested.mkdirs() || nested.isDirectory());
        // Two 2048-byte files, one at the top level and one nested, so the clear must also reach
        // subfolders.
        for (File f : new File[]{new File(app.getCacheDir(), "a.tmp"), new File(nested, "b.png")}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[2048]);
            }
        }
        SettingActivity setting = openSettings(openPersonalPage());
        final TextView size = (TextView) setting.findViewById(R.id.clear_data_size);
        // Waits until the size label shows a digit, so the clear below comes after the size has
        // been displayed.
        waitFor(() -> size.getText().toString().matches(".*\\d.*"));

        click(setting.findViewById(R.id.clear_data_btn));
        waitFor(() -> countFiles(app.getCacheDir()) == 0);
        // Only logged-in users see the log-out button.
        assertEquals(View.GONE, setting.findViewById(R.id.log_out_btn).getVisibility());

        // 意见反馈 opens the feedback page, whose back button closes it.
        click(setting.findViewById(R.id.feed_back_btn));
        FankuiActivity feedback = next(setting, FankuiActivity.class);
        click(feedback.findViewById(R.id.back_btn));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logOutClearsTheTicketOnBothServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server ticket together with the LoginSp flag and mobile number make the settings
        // screen treat the user as logged in.
        String ticket = signIn("a8-device");
        setAppTicket(app, ticket);
        new LoginSp(app).setLoggedIn(true);
        new LoginSp(app).setMobile("13800000008");
        // The photo-service account is created from a uuid and returns its accountId under result;
        // that ID is stored under ACCOUNT_ID.
        String accountId = post("https://www.photo-service.example/ptu/info/initAccount", null,
                "{\"uuid\":\"a8-uuid\"}").getAsJsonObject("result").get("accountId").getAsString();
        SPUtils.getInstance(app).putString("ACCOUNT_ID", accountId);

        PersonalActivity personal = openPersonalPage();
        SettingActivity setting = openSettings(personal);
        View logOut = setting.findViewById(R.id.log_out_btn);
        assertEquals(View.VISIBLE, logOut.getVisibility());
        click(logOut);
        // The default x means a missing ACCOUNT_ID key cannot pass; only an explicitly stored
        // empty string ends the wait.
        waitFor(() -> appTicket(app).isEmpty() && SPUtils.getInstance(app).getString("ACCOUNT_ID", "x").isEmpty());

        // The RESULT_OK result is what tells the personal page to redraw.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(View.GONE, logOut.getVisibility());
        assertFalse(new LoginSp(app).isLoggedIn());
        assertEquals("", new LoginSp(app).getMobile());
        // The old ticket no longer names a user, and the photo-service account is gone.
        assertFalse(get(API + "user/info", ticket).get("rt").getAsBoolean());
        assertEquals("no such account", post("http://www.service.example/api/info/logout", null,
                "{\"accountId\":\"" + accountId + "\"}").get("result").getAsString());

        // Back on the personal page the guest view shows.
        click(setting.findViewById(R.id.back_btn));
        // Hands the settings result back to the personal page, which then switches to the guest
        // view checked below.
        returnResult(personal, setting);
        assertEquals(View.VISIBLE, personalBinding(personal).guestLogin.getVisibility());
        assertEquals(View.GONE, personalBinding(personal).userInfo.getVisibility());
    }

    @Test
    public void accountCancellationIsRequestedShownAndWithdrawn() {
        Application app = RuntimeEnvironment.getApplication();
        new LoginSp(app).setMobile("13800000018");
        SettingActivity setting = openSettings(openPersonalPage());

        // The first tap asks for confirmation; confirming records the request and its date.
        click(setting.findViewById(R.id.rl_zhuxiao));
        // getLatestDialog returns the most recently shown dialog, which must be the confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CancellationDialog);
        click(confirm.findViewById(R.id.tv_confirm));
        assertTrue(SPUtils.getInstance(app).getBoolean("IS_ZHUXIAO", false));
        // The stored date is today's date in yyyy-MM-dd form, taken from the same DateUtils
        // formatter.
        assertEquals(DateUtils.format2("yyyy-MM-dd"), SPUtils.getInstance(app).getString("ZHUXIAO_TIME"));

        // Later taps show the pending request, which can be withdrawn there.
        click(setting.findViewById(R.id.rl_zhuxiao));
        // Because IS_ZHUXIAO is now set, the same row opens the pending-request page instead of
        // the dialog.
        AccountCancellationActivity pending = next(setting, AccountCancellationActivity.class);
        // The label is built from the mobile number stored at the start of the test.
        assertEquals("注销账号：13800000018", ((TextView) pending.findViewById(R.id.tv_user)).getText().toString());
        click(pending.findViewById(R.id.tv_close));
        assertTrue(pending.isFinishing());
        // The default true means only an explicitly stored false passes.
        assertFalse(SPUtils.getInstance(app).getBoolean("IS_ZHUXIAO", true));
    }
}
