/*
 * Reads and writes download_task rows through a BriteDatabase and returns them either as one-off
 * lookups or as live Rx streams. download picks a target path under downloadDir, inserts a WAITING
 * task and returns the stream for that url. Each query stream re-runs when the table changes
 * through this database and delivers its results on a shared cached thread pool. Inserts, status
 * updates and whole-task updates run on the caller's thread. Throttled progress writes go through
 * a lazily created single-thread executor, and updateProgress waits for it before writing the
 * final size.
 */
package com.torbelor.buguabase.webfile;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.squareup.sqlbrite.BriteDatabase;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 操作 SQLite 数据库的类
 */
public class BuguaDownloadManagerImpl implements IBuguaDownloadManager {
    private final BriteDatabase database;
    /**
     * Time of the last queued intermediate progress write. Because it starts at 0, the first call
     * always passes the 100 ms check.
     */
    private long lastProgressTime = 0;
    private Executor executor = Executors.newCachedThreadPool();
    /**
     * Created on the first queued progress write. It has one thread, so it writes sizes in the
     * order they were queued.
     */
    private Executor singleThreadExecutor;

    /**
     * download(url)的文件保存在这里
     */
    private final File downloadDir;

    public BuguaDownloadManagerImpl(BriteDatabase database, File downloadDir) {
        this.database = database;
        this.downloadDir = downloadDir;
    }

    @Override
    public Observable<BuguaDownloadTask> download(String url) {
        // 同一url的任务已存在时createTask不会再建，直接观察已有的任务
        createTask(url, WebFilePriority.NORMAL, new File(downloadDir,
                Integer.toHexString(url.hashCode()) + "_" + new File(url).getName()), null, null, null);
        return observeTaskByUrl(url);
    }

    @Override
    public Observable<BuguaDownloadTask> observeTaskByUrl(String url) {
        // The query re-runs whenever download_task changes through this BriteDatabase. Each result
        // is mapped from its row and delivered on the cached pool rather than on the database
        // scheduler.
        return database.createQuery(BuguaDownloadTaskModel.TABLE_NAME,
                BuguaDownloadTaskModel.SELECT_TASK, url)
                .mapToOne(new Func1<Cursor, BuguaDownloadTask>() {
                    @Override
                    public BuguaDownloadTask call(Cursor cursor) {
                        return BuguaDownloadTask.FACTORY.createRowMapper().map(cursor);
                    }
                }).observeOn(Schedulers.from(executor));
    }

    @Override
    public Long createTask(String url, WebFilePriority priority, File targetFile,
                           @Nullable String description, @Nullable String md5,
                           @Nullable Long totalSize) {
        // Only the columns set here are inserted, so currentSize and message take the table's
        // defaults. A missing totalSize is stored as -1. The method returns the new row id.
        BuguaDownloadTaskModel.Marshal marshal = BuguaDownloadTask.marshal(null)
                .setPriority(priority)
                .setStatus(WebFileStatus.WAITING)
                .setUrl(url)
                .setTimestamp(System.currentTimeMillis())
                .setMd5(md5)
                .setTotalSize(totalSize == null ? -1 : totalSize)
                .setFilePath(targetFile.getAbsolutePath())
                .setDescription(description);
        try {
            return database.insert(BuguaDownloadTaskModel.TABLE_NAME, marshal.toContentValues());
        } catch (SQLiteConstraintException e) {
            return -1L;
        }
    }

    @Override
    public Observable<BuguaDownloadTask> observeTaskById(long id) {
        return database.createQuery(BuguaDownloadTaskModel.TABLE_NAME,
                BuguaDownloadTaskModel.SELECT, id + "")
                .mapToOne(new Func1<Cursor, BuguaDownloadTask>() {
                    @Override
                    public BuguaDownloadTask call(Cursor cursor) {
                        return BuguaDownloadTask.FACTORY.createMapper().map(cursor);
                    }
                }).observeOn(Schedulers.from(executor));
    }

    @Override
    public BuguaDownloadTask getTaskByUrl(String url) throws NoResultError {
        // Runs synchronously on the caller's thread and maps only the first row. The cursor is
        // closed on both the empty path and the found path.
        Cursor cursor = database.query(BuguaDownloadTaskModel.SELECT_TASK, url);
        if (!cursor.moveToFirst()) {
            cursor.close();
            throw new NoResultError();
        }

        BuguaDownloadTask task = BuguaDownloadTask.FACTORY.createRowMapper().map(cursor);
        cursor.close();
        return task;
    }

    /**
     * 按指定状态查询所有任务
     * @param status 任务状态
     * @return 查询结果
     */
    @Override
    public Observable<List<BuguaDownloadTask>> observeTasksByStatus(WebFileStatus status) {
        // The status is bound as its enum name, which is the same text statusAdapter writes.
        return database.createQuery(BuguaDownloadTaskModel.TABLE_NAME,
                BuguaDownloadTaskModel.SELECT_TASKS_BY_STATUS,
                status.name())
                .mapToList(new Func1<Cursor, BuguaDownloadTask>() {
                    @Override
                    public BuguaDownloadTask call(Cursor cursor) {
                        return BuguaDownloadTask.FACTORY.createCursorMapper().map(cursor);
                    }
                })
                .observeOn(Schedulers.from(executor));
    }

    @Override
    public Integer resetExecutingTasks() {
        // The values hold only the status column, so the other columns of each matched row stay
        // unchanged. Returns the number of rows changed.
        return database.update(BuguaDownloadTaskModel.TABLE_NAME,
                BuguaDownloadTask.marshal(null).setStatus(WebFileStatus.WAITING)
                .toContentValues(), "status = ?", "" + WebFileStatus.EXECUTING);
    }

    @Override
    public Integer updateStatus(long id, WebFileStatus status) {
        return database.update(BuguaDownloadTaskModel.TABLE_NAME,
                BuguaDownloadTask.marshal(null).setStatus(status)
                        .toContentValues(), "_id = ?", id + "");
    }

    @Override
    public void updateProgress(final long id, final long currentSize,
                               boolean isFinish) {
        long curTime = System.currentTimeMillis();

        // The final size is written on the caller's thread once the queued sizes are written, so
        // none of them lands after it. An intermediate size is queued only if more than 100 ms
        // have passed since the last queued one; otherwise it is dropped.
        if (isFinish) {
            // The executor runs tasks in order, so a no-op task that counts the latch down runs
            // only after every size queued before it. Awaiting the latch therefore waits for the
            // queue to drain. If no intermediate size was ever queued, there is nothing to wait
            // for.
            if (singleThreadExecutor != null) {
                final CountDownLatch queuedWritten = new CountDownLatch(1);
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        queuedWritten.countDown();
                    }
                });
                try {
                    queuedWritten.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            saveProgress(id, currentSize);
        } else if (curTime - lastProgressTime > 100) {
            if (singleThreadExecutor == null) {
                singleThreadExecutor = Executors.newSingleThreadExecutor();
            }
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    saveProgress(id, currentSize);
                }
            });
            lastProgressTime = curTime;
        }
    }

    /**
     * 保存进度到数据库
     * @param id 任务 id
     * @param currentSize 当前下载到的大小
     */
    private void saveProgress(long id, long currentSize) {
        // The status condition means a size is stored only while the row is EXECUTING. A task
        // whose status has moved on keeps its last stored size, and the update counts 0 rows.
        int effected = database.update(BuguaDownloadTaskModel.TABLE_NAME,
                BuguaDownloadTask.marshal(null).setCurrentSize(currentSize)
                        .toContentValues(), "_id = ? and status = ? ",
                id + "" , WebFileStatus.EXECUTING.name());
        Logger.t("WebFileService").d("下载进度更新条目：" + effected);
    }

    @Override
    public Integer updateTask(BuguaDownloadTask task) {
        // Marshal copies every column of the task, _id included, so this call rewrites the whole
        // row that matches the task's id.
        ContentValues values = BuguaDownloadTask.marshal(task).toContentValues();
        return database.update(BuguaDownloadTaskModel.TABLE_NAME, values,
                BuguaDownloadTaskModel.ID + " = ?", task._id() + "");
    }
}
