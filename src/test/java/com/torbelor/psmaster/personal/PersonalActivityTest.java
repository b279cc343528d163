package com.torbelor.psmaster.personal;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.next;
import static com.torbelor.psmaster.AccountFlows.openPersonalPage;
import static com.torbelor.psmaster.AccountFlows.personalBinding;
import static com.torbelor.psmaster.AccountFlows.returnResult;
import static com.torbelor.psmaster.AccountFlows.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityPersonalBinding;
import com.torbelor.psmaster.eventbus.MessageEvent;
import com.torbelor.psmaster.message.MessageActivity;
import com.torbelor.psmaster.myproduct.MyProductActivity;
import com.torbelor.psmaster.setting.SettingActivity;
import com.torbelor.psmaster.setting.YinsizhengceActivity;
import com.torbelor.psmaster.setting.YonghuxieyiActivity;
import com.torbelor.psmaster.sp.MessageCountSp;
import com.torbelor.psmaster.template.BookmarkTemplateActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.ReplacementServer;

/** Job A6: the personal page opened from the home page, for a guest: message badge, links, login. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    private static void assertOpens(ShadowActivity shadow, View button, Class<?> screen) {
        click(button);
        assertEquals(screen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestPageCountsMessagesOpensItsLinksAndTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        new MessageCountSp(app).setLikeCount(2);
        PersonalActivity personal = openPersonalPage();
        ActivityPersonalBinding binding = personalBinding(personal);
        assertEquals(View.VISIBLE, binding.guestLogin.getVisibility());
        assertEquals(View.GONE, binding.userInfo.getVisibility());
        assertEquals("2", binding.messageBadge.getText().toString());

        new MessageCountSp(app).setCommentCount(1);
        EventBus.getDefault().post(new MessageEvent());
        assertEquals("3", binding.messageBadge.getText().toString());

        ShadowActivity shadow = shadowOf(personal);
        View page = binding.getRoot();
        assertOpens(shadow, row(page, "我的消息"), MessageActivity.class);
        assertOpens(shadow, row(page, "我的作品"), MyProductActivity.class);
        assertOpens(shadow, row(page, "我的收藏"), BookmarkTemplateActivity.class);
        assertOpens(shadow, row(page, "设置"), SettingActivity.class);
        assertOpens(shadow, personal.findViewById(R.id.btn_yinsizhengce), YinsizhengceActivity.class);
        assertOpens(shadow, personal.findViewById(R.id.btn_yonghuxieyi), YonghuxieyiActivity.class);

        // A login left without logging in keeps the guest view.
        click(binding.guestLogin);
        LoginActivity login = next(personal, LoginActivity.class);
        click(login.findViewById(R.id.back_btn));
        returnResult(personal, login);
        assertEquals(View.VISIBLE, binding.guestLogin.getVisibility());
        assertEquals(View.GONE, binding.userInfo.getVisibility());
    }
}
