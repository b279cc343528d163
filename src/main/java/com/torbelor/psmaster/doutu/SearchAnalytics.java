/*
 * Reports search events to MobclickAgent through one process-wide instance. Each public method
 * maps to an event name and sends a single "value" attribute, either the enum name or the name and
 * an id joined by a colon.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索相关的统计事件
 */
public class SearchAnalytics {
    private static SearchAnalytics instance;
    private final Context context;

    private SearchAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized SearchAnalytics getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the lasting instance does not hold on to an
            // activity.
            instance = new SearchAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void onTabSelected(SearchType type) {
        onEvent("search_tab", type.name());
    }

    public void onResultShown(SearchType type) {
        onEvent("search_result", type.name());
    }

    public void onNoResult(SearchType type) {
        onEvent("search_no_result", type.name());
    }

    public void onResultClick(SearchType type, long id) {
        // For example, a type named X with id 42 sends "X:42".
        onEvent("search_result_click", type.name() + ":" + id);
    }

    public void onTemplateClick(TemplateType type, long id) {
        onEvent("search_template_click", type.name() + ":" + id);
    }

    private void onEvent(String event, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("value", value);
        MobclickAgent.onEvent(context, event, map);
    }
}
