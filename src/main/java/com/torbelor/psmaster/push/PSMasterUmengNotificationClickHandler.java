/*
 * Opens an activity when the user taps a push notification. The custom JSON is parsed into a
 * NotificationBean with the app's shared Gson. Type 1 opens a single template by id, and type 2
 * opens the template center with the id narrowed to int.
 */
package com.torbelor.psmaster.push;

import android.content.Context;
import android.content.Intent;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.push.NotificationBean;
import com.torbelor.psmaster.face.TemplateCenterActivityStarter;
import com.torbelor.psmaster.template.SingleTemplateActivityStarter;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 *
 * 处理友盟推送消息的点击事件的类。
 */
public class PSMasterUmengNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        String customJson = msg.custom;
        NotificationBean notificationBean = ApiService.createGson().fromJson(customJson, NotificationBean.class);
        Intent intent = null;
        if (notificationBean.type() == 1) {
            intent = SingleTemplateActivityStarter.getIntent(context, notificationBean.id());
        } else if (notificationBean.type() == 2) {
            intent = TemplateCenterActivityStarter.getIntent(context, Integer.valueOf((int) notificationBean.id()));
        }

        // Any other type value leaves the intent null, so the tap opens nothing; NEW_TASK lets the
        // activity start from a context that is not an Activity.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
