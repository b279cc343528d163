/*
 * Runs stored download tasks on a pool of three threads. start subscribes to WAITING tasks, sorts
 * each emitted list by priority and hands every task to execute, which marks it EXECUTING and
 * queues it on the pool. download streams the HTTP body into the task's file while reporting
 * progress, after which the worker marks the task DONE or FAILED. runningIds is shared between the
 * subscriber and the pool threads so a task is not queued twice, and after stop a later start
 * builds a new pool.
 */
package com.torbelor.buguabase.webfile;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 执行下载任务：等待中的任务按优先级取出，用OkHttp下载到任务的文件，
 * 下载中更新进度，结束后把任务标记为DONE或FAILED
 */
public class WebFileDownloader {
    private static final String TAG = "WebFileService";
    /**
     * Sets the pool size, so at most three downloads run at once and the rest wait in the pool's
     * queue.
     */
    private static final int MAX_RUNNING = 3;

    private final IBuguaDownloadManager downloadManager;
    private final OkHttpClient client;
    /**
     * Not final because start replaces the pool after stop has shut it down.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    /**
     * 已交给线程池的任务id，避免状态改变前重复下载
     */
    private final Set<Long> runningIds = Collections.synchronizedSet(new HashSet<Long>());
    /**
     * Non-null while started; start checks it to return early on a second call.
     */
    private Subscription subscription;

    public WebFileDownloader(IBuguaDownloadManager downloadManager, OkHttpClient client) {
        this.downloadManager = downloadManager;
        this.client = client;
    }

    public void start() {
        if (subscription != null) {
            return;
        }
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(MAX_RUNNING);
        }
        // 上次进程退出时没下完的任务重新下载
        downloadManager.resetExecutingTasks();
        // Every list emitted for WAITING is processed in full, and execute skips tasks whose ids
        // are already in runningIds.
        subscription = downloadManager.observeTasksByStatus(WebFileStatus.WAITING)
                .subscribe(new Action1<List<BuguaDownloadTask>>() {
                    @Override
                    public void call(List<BuguaDownloadTask> tasks) {
                        for (BuguaDownloadTask task : sortByPriority(tasks)) {
                            execute(task);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t(TAG).e(throwable, "observe waiting tasks");
                    }
                });
    }

    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        executor.shutdownNow();
    }

    /**
     * Sorts the given list in place, highest priority first; for example, HIGH, a null priority
     * and LOW come out as 2, 1, 0. Collections.sort is stable, so tasks with equal priority keep
     * their emitted order.
     */
    private static List<BuguaDownloadTask> sortByPriority(List<BuguaDownloadTask> tasks) {
        Collections.sort(tasks, new Comparator<BuguaDownloadTask>() {
            @Override
            public int compare(BuguaDownloadTask a, BuguaDownloadTask b) {
                return Long.compare(priorityOf(b), priorityOf(a));
            }
        });
        return tasks;
    }

    private static long priorityOf(BuguaDownloadTask task) {
        // A task with no priority counts as NORMAL.
        return task.priority() == null ? WebFilePriority.NORMAL.priority : task.priority().priority;
    }

    private void execute(final BuguaDownloadTask task) {
        // add returns false when the id is already queued, which stops a task being started again
        // if the waiting list is emitted before the status change below takes effect.
        if (!runningIds.add(task._id())) {
            return;
        }
        // Set on the subscriber thread before the task is queued, which moves it out of the
        // WAITING list.
        downloadManager.updateStatus(task._id(), WebFileStatus.EXECUTING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean done;
                    // A RuntimeException from the copy is logged and treated as a failure, so the
                    // final status is still written.
                    try {
                        done = download(task);
                    } catch (RuntimeException e) {
                        Logger.t(TAG).e(e, "下载失败：" + task.getUrl());
                        done = false;
                    }
                    downloadManager.updateStatus(task._id(), done ? WebFileStatus.DONE : WebFileStatus.FAILED);
                } finally {
                    // Runs on every outcome, so the id can be queued again if the task later
                    // returns to WAITING.
                    runningIds.remove(task._id());
                }
            }
        });
    }

    /**
     * @return 文件是否完整写入
     */
    private boolean download(BuguaDownloadTask task) {
        File target = new File(task.getFilePath());
        File parent = target.getParentFile();
        // Missing parent folders are created before the file is opened for writing.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        Request request = new Request.Builder().url(task.getUrl()).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            ResponseBody body = response.body();
            // A non-2xx reply or a missing body fails the task without touching the file, and the
            // outer finally still closes the response.
            if (!response.isSuccessful() || body == null) {
                Logger.t(TAG).d("下载失败：" + task.getUrl() + " " + response.code());
                return false;
            }

            long contentLength = body.contentLength();
            // When the server reports a length and the task has no positive total size, the task
            // is rewritten with that total and a current size of 0, keeping its other fields.
            if (contentLength > 0 && (task.getTotalSize() == null || task.getTotalSize() <= 0)) {
                downloadManager.updateTask(new AutoValue_BuguaDownloadTask(task._id(), task.priority(),
                        WebFileStatus.EXECUTING, task.getUrl(), task.getTimestamp(), task.getMd5(),
                        contentLength, 0L, task.getFilePath(), task.getMessage(), task.getDescription()));
            }

            long current = 0;
            InputStream in = body.byteStream();
            // Opening the file truncates any earlier content, so a retry starts writing from byte
            // 0.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // Progress is reported after every chunk of up to 8192 bytes.
                    downloadManager.updateProgress(task._id(), current, false);
                }
            } finally {
                // Both streams are closed even when a read or write throws, and the IOException
                // then reaches the catch below.
                out.close();
                in.close();
            }
            // Reported once the stream ends, before the completeness check.
            downloadManager.updateProgress(task._id(), current, true);
            // An unknown length (-1) counts as complete; otherwise the byte count must match, so
            // 1000 bytes expected and 800 read returns false.
            return contentLength < 0 || current == contentLength;
        } catch (IOException e) {
            Logger.t(TAG).e(e, "下载失败：" + task.getUrl());
            // On an I/O error the partly written file is deleted.
            target.delete();
            return false;
        } finally {
            if (response != null) {
                // Releases the connection on every path, including the early return.
                response.close();
            }
        }
    }
}
