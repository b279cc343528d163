/*
 * Receives Umeng push payloads. "comment" and "like" custom messages store the pushed count
 * through MessageCountSp and post a MessageEvent on the default EventBus. "active_umeng_page"
 * custom messages and every notification message send the same broadcast.
 */
package com.torbelor.psmaster.push;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.torbelor.psmaster.eventbus.MessageEvent;
import com.torbelor.psmaster.sp.MessageCountSp;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

public class PSMasterUmengMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        String custom = uMessage.custom;
        Logger.t("MessageHandler").d("UmengCustomMessage:%s", custom);

        // A null custom string makes this switch throw NullPointerException; any other unmatched
        // value is ignored.
        switch (custom) {
            case "comment":
                String count = uMessage.extra.get("count");
                MessageCountSp srcompcountsp = new MessageCountSp(context);
                // A missing or non-numeric "count" extra makes Integer.valueOf throw
                // NumberFormatException, so no event is posted.
                srcompcountsp.setCommentCount(Integer.valueOf(count));
                // The event carries no data, so subscribers must read the counts back from
                // MessageCountSp.
                EventBus.getDefault().post(new MessageEvent());
                break;
            case "like":
                String like = uMessage.extra.get("count");
                MessageCountSp likecountsp = new MessageCountSp(context);
                likecountsp.setLikeCount(Integer.valueOf(like));
                EventBus.getDefault().post(new MessageEvent());
                break;
            case "active_umeng_page": // 自动激活
                sendAutoActiveBroadcast(context);
                break;
        }
    }

    private void sendAutoActiveBroadcast(Context context) {
        context.sendBroadcast(new Intent("com.yuelian.qqemotion.action.autoUmengActive"));
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        // Default handling runs first, then the broadcast is sent.
        super.dealWithNotificationMessage(context, uMessage);

        // 通知推送后，自动激活
        sendAutoActiveBroadcast(context);
    }
}
