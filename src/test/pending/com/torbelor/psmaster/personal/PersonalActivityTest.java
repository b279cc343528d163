package com.torbelor.psmaster.personal;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.personal.LoginActivityTest.personalBinding;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.model.account.User;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityPersonalBinding;
import com.torbelor.psmaster.eventbus.MessageEvent;
import com.torbelor.psmaster.message.MessageActivity;
import com.torbelor.psmaster.setting.SettingActivity;
import com.torbelor.psmaster.setting.YinsizhengceActivity;
import com.torbelor.psmaster.sp.MessageCountSp;
import com.torbelor.psmaster.sp.UserSp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job A6: the personal page for a guest, its message badge, its links and the login result. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /** The row holding the text, found by walking the page. */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void guestPageCountsMessagesOpensItsLinksAndTakesTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        new MessageCountSp(app).setLikeCount(2);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityPersonalBinding binding = personalBinding(personal);
        assertEquals(View.VISIBLE, binding.guestLogin.getVisibility());
        assertEquals(View.GONE, binding.userInfo.getVisibility());
        assertEquals("2", binding.messageBadge.getText().toString());

        new MessageCountSp(app).setCommentCount(1);
        EventBus.getDefault().post(new MessageEvent());
        assertEquals("3", binding.messageBadge.getText().toString());

        ShadowActivity shadow = shadowOf(personal);
        View page = binding.getRoot();
        click(row(page, "我的消息"));
        assertEquals(MessageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(row(page, "设置"));
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadow.getNextStartedActivity();
        click(personal.findViewById(R.id.btn_yinsizhengce));
        assertEquals(YinsizhengceActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        click(binding.guestLogin);
        Intent login = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        UserSp.getInstance(app).saveUser(User.create(7, "小明", "", 1, "13800000006"));
        shadow.receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.guestLogin.getVisibility());
        assertEquals(View.VISIBLE, binding.userInfo.getVisibility());
        assertEquals("小明", binding.userName.getText().toString());
    }
}
