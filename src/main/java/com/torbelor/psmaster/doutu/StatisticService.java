/*
 * Wraps Umeng MobclickAgent custom events. Each public method sends one event name, and most
 * attach a single key-value attribute built from an id, a name or a URI. The private four-argument
 * onEvent puts that attribute into a one-entry map, while the public two-argument overload sends
 * the bare event. Preview and send event names are built from enum constant names, so renaming a
 * constant changes the reported event name.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 做表情相关的统计事件，交给友盟自定义事件
 */
public class StatisticService {
    /**
     * 结果页/预览页的来源
     */
    public enum PreviewFrom {
        animateText,
        text,
        activity_pics,
        lotsPic
    }

    /**
     * 分享去向
     */
    public enum SendTo {
        wx,
        moments,
        qzone
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    private static void onEvent(Context context, String event, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, event, map);
    }

    /**
     * 选择了某种动画文字
     */
    public static void logEvent(Context context, String name) {
        onEvent(context, "animate_text_select", "name", name);
    }

    public static void onAnimateTextMake(Context context, String name) {
        onEvent(context, "animate_text_make", "name", name);
    }

    public static void onTemplateClick(Context context, long templateId) {
        onEvent(context, "template_click", "id", String.valueOf(templateId));
    }

    public static void onEditEmotion(Context context) {
        onEvent(context, "emotion_edit");
    }

    public static void onEmotionPreview(Context context, long emotionId) {
        onEvent(context, "emotion_preview", "id", String.valueOf(emotionId));
    }

    public static void logPreview(Context context, PreviewFrom from, String uri) {
        // For example, PreviewFrom.text produces the event name preview_text.
        onEvent(context, "preview_" + from.name(), "uri", uri);
    }

    public static void onGifBack(Context context, long templateId) {
        onEvent(context, "gif_result_back", "id", String.valueOf(templateId));
    }

    public static void onGifHome(Context context, long templateId) {
        onEvent(context, "gif_result_home", "id", String.valueOf(templateId));
    }

    public static void onSendTo(Context context, PreviewFrom from, SendTo sendTo, long templateId) {
        // A null from is reported as template, so sending to wx with a null from and id 12 gives
        // event send_to_wx with from=template_12.
        onEvent(context, "send_to_" + sendTo.name(), "from", (from == null ? "template" : from.name()) + "_" + templateId);
    }
}
