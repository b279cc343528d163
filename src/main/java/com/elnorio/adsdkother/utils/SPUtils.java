/*
 * Caches one SharedPreferences wrapper per file name, creating it on the first request for that
 * name and reusing it afterwards, and offers string reads and writes on it.
 */
package com.elnorio.adsdkother.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SPUtils {


    private static final Map<String, SPUtils> instances =
            new ConcurrentHashMap<String, SPUtils>();

    private SharedPreferences preferences;

    private SPUtils(String spName, int mode, Context context) {
        preferences = context.getSharedPreferences(spName, mode);
    }


    public static SPUtils getInstance( Context context) {
        return getInstance("", Context.MODE_PRIVATE, context);
    }

    /**
     * Queues the write with apply instead of committing synchronously.
     */
    public void putString2(@NonNull String key, String value) {
        saveString(key, value, false);
    }

    /**
     * Null or whitespace-only names fall back to a fixed default file. The check, lock, re-check
     * sequence keeps one wrapper per name even when threads race. Mode and context only matter on
     * the first call for a name; later calls return the cached wrapper unchanged.
     */
    public static SPUtils getInstance(String spName, int mode, Context context) {
        if (isBlank(spName)) {
             spName = "spUtils";
        }
        SPUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                spUtils = instances.get(spName);
                if (spUtils == null) {
                    spUtils = new SPUtils(spName, mode, context);
                    instances.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * commit writes synchronously and returns a result, which is discarded here; apply queues the
     * write and returns at once.
     */
    public void saveString(@NonNull String key, String value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(@NonNull String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }


    public String getString(@NonNull String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
