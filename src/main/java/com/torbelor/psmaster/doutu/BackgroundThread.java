/*
 * Runs posted tasks one after another on a single HandlerThread that is created on the first post
 * and kept for the life of the process.
 */
package com.torbelor.psmaster.doutu;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 一条后台线程，按顺序执行投递的任务
 */
public class BackgroundThread {
    private static Handler handler;

    /**
     * Synchronized so concurrent first calls create only one thread and one Handler.
     */
    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(runnable);
    }
}
