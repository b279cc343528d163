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
            while (!queue.tasks.isEmpty()) {
                Runnable runnable = queue.tasks.get(0);
                queue.tasks.remove(0);
                if (runnable != null)
                    runnable.run();
            }
        } catch (Exception ee) {

        } finally {

            queue.worker = null;
        }
    }
}
