package com.alipay.apmobilesecuritysdk.taskqueue;

import android.os.Process;

final class QueueWorker implements Runnable {
    final TaskQueue queue;

    QueueWorker(TaskQueue reference) {
        queue = reference;
    }

    @Override
    public final void run() {
        // Any task exception ends this worker; tasks left queued run only after the next execute
        // call starts a new worker.
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (true) {
                Runnable runnable;
                // The empty check and clearing the worker happen under execute's lock, so a task
                // added meanwhile either is taken here or starts a new worker.
                synchronized (queue) {
                    if (queue.tasks.isEmpty()) {
                        queue.worker = null;
                        return;
                    }
                    runnable = queue.tasks.remove(0);
                }
                if (runnable != null)
                    runnable.run();
            }
        } catch (Exception ee) {

        } finally {
            synchronized (queue) {
                if (queue.worker == Thread.currentThread())
                    queue.worker = null;
            }
        }
    }
}
