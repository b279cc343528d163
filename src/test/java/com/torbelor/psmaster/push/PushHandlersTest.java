package com.torbelor.psmaster.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torbelor.psmaster.eventbus.MessageEvent;
import com.torbelor.psmaster.sp.MessageCountSp;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job A16: push messages keep the message counts, and a tapped notification opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {
    private int events;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events++;
    }

    /** A custom push as Umeng delivers it. */
    private static UMessage message(String custom, String count) throws Exception {
        JSONObject body = new JSONObject().put("custom", custom);
        JSONObject json = new JSONObject().put("msg_id", "m1").put("display_type", "custom").put("body", body);
        if (count != null) {
            json.put("extra", new JSONObject().put("count", count));
        }
        return new UMessage(json);
    }

    @Test
    public void customMessagesRaiseTheCountAndClicksOpenTheTemplate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        PSMasterUmengMessageHandler handler = new PSMasterUmengMessageHandler();
        handler.dealWithCustomMessage(app, message("comment", "2"));
        handler.dealWithCustomMessage(app, message("like", "5"));
        EventBus.getDefault().unregister(this);
        assertEquals(7, new MessageCountSp(app).getMessageCount());
        assertEquals(2, events);

        PSMasterUmengNotificationClickHandler click = new PSMasterUmengNotificationClickHandler();
        click.dealWithCustomAction(app, message("{\"type\":1,\"id\":5002}", null));
        Intent template = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torbelor.psmaster.template.SingleTemplateActivity", template.getComponent().getClassName());
        assertEquals(5002L, template.getLongExtra("com.torbelor.psmaster.template.mRecommendIdStarterKey", 0));
        click.dealWithCustomAction(app, message("{\"type\":2,\"id\":3}", null));
        assertEquals("com.torbelor.psmaster.face.TemplateCenterActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click.dealWithCustomAction(app, message("{\"type\":9,\"id\":3}", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
