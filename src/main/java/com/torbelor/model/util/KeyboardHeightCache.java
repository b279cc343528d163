/*
 * Persists the most recent keyboard height in a preferences store named "keyboard_height", so a
 * page can reserve room before the keyboard opens. SizeUtil.KeyboardListener writes the height
 * through setHeight, and readers call getHeight.
 */
package com.torbelor.model.util;

import android.app.Application;

import com.torbelor.buguabase.util.SharedPrefsWrapper;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;

/**
 * 缓存上次键盘的高度，键盘弹出前用来预留位置
 */
public class KeyboardHeightCache {
    private static final String KEY_HEIGHT = "height";
    /**
     * 还没弹出过键盘时的默认高度（dp）
     */
    private static final int DEFAULT_HEIGHT_DP = 260;

    private final Application application;
    private final SharedPrefsWrapper prefs;

    public KeyboardHeightCache(Application application, SharedPrefsWrapperFactory factory) {
        this.application = application;
        this.prefs = factory.create("keyboard_height");
    }

    public int getHeight() {
        // The value is stored as a long and narrowed back to int. Until a height is saved, the 260
        // dp default is converted for the current display, e.g. 780 px at density 3.
        return (int) prefs.getLong(KEY_HEIGHT, SizeUtil.dpToPx(DEFAULT_HEIGHT_DP, application));
    }

    public void setHeight(int height) {
        prefs.putLong(KEY_HEIGHT, height);
    }
}
