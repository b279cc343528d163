/*
 * Singleton that reads the group number and join key from string resources. It keeps the
 * application context rather than the caller's, so the static instance holds no activity; the
 * first caller's context fixes it for all later calls.
 */
package com.torbelor.psmaster.util;

import android.content.Context;

import com.torbelor.psmaster.R;

/**
 * 官方 QQ 群的群号和加群 key
 */
public class QQGroupUtil {
    private static QQGroupUtil instance;
    private final Context context;

    private QQGroupUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized QQGroupUtil getInstance(Context context) {
        if (instance == null) {
            instance = new QQGroupUtil(context);
        }
        return instance;
    }

    public String getGroupNumber() {
        return context.getString(R.string.qq_group_number);
    }

    public String getGroupKey() {
        return context.getString(R.string.qq_group_key);
    }
}
