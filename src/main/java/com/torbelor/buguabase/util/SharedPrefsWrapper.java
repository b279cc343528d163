/*
 * Thin accessor over one SharedPreferences object: each read passes its default through, and each
 * put opens its own editor and calls apply.
 */
package com.torbelor.buguabase.util;

import android.content.SharedPreferences;

/**
 * 对SharedPreferences的简单包装，写入立即提交
 */
public class SharedPrefsWrapper {
    private final SharedPreferences prefs;

    public SharedPrefsWrapper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        // A missing key reads as null.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the put already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
