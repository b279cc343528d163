/*
 * Looks up the process's Application once, through a reflective call to
 * ActivityThread.currentApplication, and caches it. A failure prints the trace and returns null,
 * and the next call tries again.
 */
package com.draralio.sdk.common.util;

import android.content.Context;

/**
 * The application context, taken from the running process.
 */
public class BaseApp {
    private static Context context;

    public static Context get() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }
}
