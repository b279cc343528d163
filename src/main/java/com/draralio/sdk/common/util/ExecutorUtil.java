package com.draralio.sdk.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work such as releasing players.
 */
public class ExecutorUtil {
    public static final ExecutorUtil instance = new ExecutorUtil();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorUtil() {
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
