// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback, not served): keeps the
// page settings the app gives; there is no feedback service to show them.
package com.alibaba.sdk.android.feedback.impl;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAPI {
    private static final Map<String, String> uiCustomInfo = new HashMap<>();

    public static void setUICustomInfo(Map<String, String> info) {
        uiCustomInfo.clear();
        if (info != null) {
            uiCustomInfo.putAll(info);
        }
    }
}
