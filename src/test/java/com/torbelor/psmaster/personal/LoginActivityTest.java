package com.torbelor.psmaster.personal;

import static com.torbelor.psmaster.AccountFlows.appTicket;
import static com.torbelor.psmaster.AccountFlows.buildMain;
import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.next;
import static com.torbelor.psmaster.AccountFlows.openPersonalPage;
import static com.torbelor.psmaster.AccountFlows.personalBinding;
import static com.torbelor.psmaster.AccountFlows.returnResult;
import static com.torbelor.psmaster.AccountFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityPersonalBinding;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.sp.WxLoginSp;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Job A5: log in by phone and SMS code or by WeChat; the personal page then shows the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Test
    public void phoneCodeLogsInThroughTheHelpBoardGate() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a5-device");
        final String mobile = "13800000005";
        MainActivity main = buildMain().setup().get();
        shadowOf(main).clearNextStartedActivities();
        // The help-board tab needs a login.
        click(main.findViewById(R.id.btnPBbs));
        final LoginActivity login = next(main, LoginActivity.class);

        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        click(login.findViewById(R.id.send_code));
        waitFor(() -> ReplacementServer.code(mobile) != null);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = ReplacementServer.code(mobile);

        // A wrong code is refused and nothing is stored.
        ((EditText) login.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(new LoginSp(app).isLoggedIn());

        ((EditText) login.findViewById(R.id.code)).setText(code);
        click(login.findViewById(R.id.login));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(new LoginSp(app).isLoggedIn());
        assertEquals(mobile, new LoginSp(app).getMobile());
        assertNotEquals("", appTicket(app));
        String accountId = SPUtils.getInstance(app).getString("ACCOUNT_ID", "");
        assertNotEquals("", accountId);

        // Logging in again sends the same device uuid, so the photo service keeps the one account.
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.phone)).setText(mobile);
        ShadowToast.reset();
        click(again.findViewById(R.id.send_code));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) again.findViewById(R.id.code)).setText(ReplacementServer.code(mobile));
        click(again.findViewById(R.id.login));
        waitFor(again::isFinishing);
        assertEquals(accountId, SPUtils.getInstance(app).getString("ACCOUNT_ID", ""));

        // The tab now opens, and the personal page shows the user.
        click(main.findViewById(R.id.btnPBbs));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());
        ActivityPersonalBinding personal = personalBinding(openPersonalPage(main));
        assertEquals(mobile, personal.userName.getText().toString());
        assertEquals(View.VISIBLE, personal.userInfo.getVisibility());
        assertEquals(View.GONE, personal.guestLogin.getVisibility());
    }

    @Test
    public void wechatAuthorizationLogsInFromThePersonalPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonalActivity personal = openPersonalPage();
        ActivityPersonalBinding binding = personalBinding(personal);
        click(binding.guestLogin);
        LoginActivity login = next(personal, LoginActivity.class);

        // No WeChat is installed here: the button says so.
        click(login.findViewById(R.id.login_wechat));
        assertEquals("您还没有安装微信，请先安装软件", ShadowToast.getTextOfLatestToast());

        // WeChat hands its answer to an authorization to the callback page, with a code.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "a5-wechat-code";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());

        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String name = "微信用户" + new WxLoginSp(app).getOpenId();
        assertEquals(name, UserSp.getInstance(app).loadUser().getName());
        assertTrue(new LoginSp(app).isLoggedIn());
        assertNotEquals("", appTicket(app));

        returnResult(personal, login);
        assertEquals(View.GONE, binding.guestLogin.getVisibility());
        assertEquals(View.VISIBLE, binding.userInfo.getVisibility());
        assertEquals(name, binding.userName.getText().toString());
    }
}
