package com.alipay.apmobilesecuritysdk.taskqueue;

import java.util.LinkedList;

/**
 * A serializing work queue, different to threadpool which is at parallel.
 */
public final class TaskQueue {
    private static TaskQueue   instance = new TaskQueue();
    Thread                     worker   = null;
    LinkedList<Runnable> tasks    = new LinkedList<Runnable>();

    public static TaskQueue getInstance() {
        return instance;
    }

    /**
     * Enqueues a task and starts the worker thread if none is running.
     */
    public synchronized final void execute(Runnable runnable) {
        tasks.add(runnable);
        // Only one worker exists at a time, so tasks run one after another in the order they were
        // added.
        if (worker == null) {
            worker = new Thread(new QueueWorker(this));
            worker.start();
        }
    }

}
