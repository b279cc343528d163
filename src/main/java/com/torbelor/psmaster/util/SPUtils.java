/*
 * Singleton over one private SharedPreferences file named "sp_utils", opened from the application
 * context on first use. Reads fall back to the given default, or "" for the one-argument
 * getString, and each write opens its own editor and commits with apply, which updates memory at
 * once and writes to disk in the background. The two put overloads forward to putString and
 * putBoolean.
 */
package com.torbelor.psmaster.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用通用的 SharedPreferences 存取
 */
public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences prefs;

    private SPUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    /**
     * 没有存过时返回 ""
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // Reading a key that was stored with another type, e.g. a string, throws
        // ClassCastException from SharedPreferences.
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putString(String key, String value) {
        // Because every put applies on its own, writing several keys queues several disk writes; a
        // read right after put already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
