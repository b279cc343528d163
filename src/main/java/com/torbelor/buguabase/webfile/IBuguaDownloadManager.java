/*
 * Contract for stored download tasks: creating a task, Observable lookups by url, id or status,
 * and updates to status, progress or the whole task. WebFileDownloader drives execution through
 * resetExecutingTasks, observeTasksByStatus, updateStatus, updateProgress and updateTask.
 */
package com.torbelor.buguabase.webfile;

import android.support.annotation.Nullable;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * 下载任务管理：任务保存在数据库中，由WebFileDownloader执行，状态和进度通过Observable通知
 */
public interface IBuguaDownloadManager {
    /**
     * 创建一个等待下载的任务
     * @return 任务id，同一url的任务已存在时返回-1
     */
    Long createTask(String url, WebFilePriority priority, File targetFile,
                    @Nullable String description, @Nullable String md5, @Nullable Long totalSize);

    /**
     * 下载到默认目录，返回该url任务的变化
     */
    Observable<BuguaDownloadTask> download(String url);

    Observable<BuguaDownloadTask> observeTaskByUrl(String url);

    Observable<BuguaDownloadTask> observeTaskById(long id);

    /**
     * Throws NoResultError when no stored task has this url.
     */
    BuguaDownloadTask getTaskByUrl(String url) throws NoResultError;

    Observable<List<BuguaDownloadTask>> observeTasksByStatus(WebFileStatus status);

    /**
     * 把执行中的任务重置为等待，用于进程重启后重新下载
     */
    Integer resetExecutingTasks();

    Integer updateStatus(long id, WebFileStatus status);

    /**
     * WebFileDownloader passes isFinish as false after each chunk and as true once when the stream
     * ends.
     */
    void updateProgress(long id, long currentSize, boolean isFinish);

    Integer updateTask(BuguaDownloadTask task);
}
