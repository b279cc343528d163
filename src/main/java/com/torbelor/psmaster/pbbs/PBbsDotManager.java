/*
 * Keeps one flag in the pbbs_dot preferences: hasDot reads true until clearDot writes false, and
 * that value persists across launches.
 */
package com.torbelor.psmaster.pbbs;

import android.content.Context;

/**
 * 底部“大神P图”入口的红点：打开过该页面后不再显示
 */
public class PBbsDotManager {
    private static final String PREFS_NAME = "pbbs_dot";
    private static final String KEY_HAS_DOT = "has_dot";

    public static boolean hasDot(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_HAS_DOT, true);
    }

    public static void clearDot(Context context) {
        // apply writes to disk in the background, but later reads of the same preferences see
        // false at once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_HAS_DOT, false).apply();
    }
}
