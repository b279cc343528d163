package com.torbelor.psmaster.push;

import static com.torbelor.psmaster.AccountFlows.openPersonalPage;
import static com.torbelor.psmaster.AccountFlows.personalBinding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torbelor.psmaster.sp.MessageCountSp;
import com.torbelor.psmaster.splash.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/** Job A16: push messages keep the message counts, and a tapped notification opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /** A push as Umeng delivers it: a custom message with a count, or a tapped notification opening custom JSON. */
    private static UMessage message(String displayType, String custom, String count) throws Exception {
        JSONObject body = new JSONObject().put("custom", custom).put("after_open", "go_custom");
        JSONObject json = new JSONObject().put("msg_id", "m1").put("display_type", displayType).put("body", body);
        if (count != null) {
            json.put("extra", new JSONObject().put("count", count));
        }
        UMessage message = new UMessage(json);
        message.clickOrDismiss = true;
        return message;
    }

    @Test
    public void customMessagesRaiseTheCountAndClicksOpenTheTemplate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A later launch: the splash starts the app's services, push among them.
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        UHandler messages = PushAgent.getInstance(app).getMessageHandler();
        UHandler clicks = PushAgent.getInstance(app).getNotificationClickHandler();

        TextView badge = personalBinding(openPersonalPage()).messageBadge;
        messages.handleMessage(app, message("custom", "comment", "2"));
        messages.handleMessage(app, message("custom", "like", "5"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, new MessageCountSp(app).getMessageCount());
        assertEquals("7", badge.getText().toString());

        shadowOf(app).clearNextStartedActivities();
        clicks.handleMessage(app, message("notification", "{\"type\":1,\"id\":5002}", null));
        Intent template = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torbelor.psmaster.template.SingleTemplateActivity", template.getComponent().getClassName());
        assertEquals(5002L, template.getLongExtra("com.torbelor.psmaster.template.mRecommendIdStarterKey", 0));
        clicks.handleMessage(app, message("notification", "{\"type\":2,\"id\":3}", null));
        assertEquals("com.torbelor.psmaster.face.TemplateCenterActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clicks.handleMessage(app, message("notification", "{\"type\":9,\"id\":3}", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
