/*
 * Configures the feedback screen's look by filling a string map with theme colour, page title,
 * placeholder text and avatar images, then passing it to FeedbackAPI.setUICustomInfo in one call.
 */
package com.torbelor.psmaster.util;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import java.util.HashMap;
import java.util.Map;

public class FeedbackUtil {
    public static void setUiCustomInfo() {
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("themeColor", "#F9C400");
        extInfo.put("pageTitle", "意见反馈");
        extInfo.put("hideLoginSuccess", "true");
        extInfo.put("profileUpdatePlaceholder", "QQ号码或者微信");
        extInfo.put("avatar", "http://cdn.example/a4f6bf1ff49f4b19d397f239aaf82755.png");
        extInfo.put("toAvatar", "http://cdn.example/9c078bb62c08e1270cc136f27b4de8bf.png");
        FeedbackAPI.setUICustomInfo(extInfo);
    }
}
