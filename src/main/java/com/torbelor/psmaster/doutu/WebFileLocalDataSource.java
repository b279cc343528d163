/*
 * Process-wide singleton, created lazily under a lock. It keeps only the application context, so
 * it does not hold an Activity alive.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

/**
 * 本地记录的网络文件（字体等）的下载情况
 */
public class WebFileLocalDataSource {
    private static WebFileLocalDataSource instance;
    private final Context context;

    private WebFileLocalDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WebFileLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new WebFileLocalDataSource(context);
        }
        return instance;
    }
}
