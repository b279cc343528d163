/*
 * Links the generated model to its concrete value class and to the column encodings: priority is
 * stored as a number and status as its enum name. FACTORY builds mappers that create
 * AutoValue_BuguaDownloadTask instances. marshal builds ContentValues with the same two adapters,
 * so reads and writes use matching encodings.
 */
package com.torbelor.buguabase.webfile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.ColumnAdapter;

/**
 * 表示一个下载任务
 */
public abstract class BuguaDownloadTask implements BuguaDownloadTaskModel {
    /**
     * Encodes a priority as its priority field; decoding is left to WebFilePriority.parse.
     */
    private static final ColumnAdapter<WebFilePriority, Long> priorityAdapter
            = new ColumnAdapter<WebFilePriority, Long>() {
        @NonNull @Override
        public WebFilePriority decode(Long databaseValue) {
            return WebFilePriority.parse(databaseValue);
        }

        @Override
        public Long encode(@NonNull WebFilePriority value) {
            return value.priority;
        }
    };

    /**
     * valueOf throws IllegalArgumentException when the stored string is not an enum name.
     */
    private static final ColumnAdapter<WebFileStatus, String> statusAdapter
            = new ColumnAdapter<WebFileStatus, String>() {
        @NonNull @Override public WebFileStatus decode(String databaseValue) {
            return WebFileStatus.valueOf(databaseValue);
        }

        @Override public String encode(@NonNull WebFileStatus value) {
            return value.name();
        }
    };

    public static final Factory<BuguaDownloadTask> FACTORY = new Factory<>(
            new Creator<BuguaDownloadTask>() {
                @Override
                public BuguaDownloadTask create(long _id, @Nullable WebFilePriority priority, @NonNull WebFileStatus status, @NonNull String url,
                                                long timestamp, @Nullable String md5, @Nullable Long totalSize, @Nullable Long currentSize,
                                                @NonNull String filePath, @Nullable String message, @Nullable String description) {
                    return new AutoValue_BuguaDownloadTask(_id, priority, status, url, timestamp, md5, totalSize, currentSize, filePath, message, description);
                }
            }, priorityAdapter, statusAdapter);

    /**
     * ContentValues 辅助
     */
    public static Marshal marshal(@Nullable BuguaDownloadTask download_task) {
        // With null, the values start empty and hold only what later setters add. With a task,
        // every column, _id included, is copied.
        return new Marshal(download_task, priorityAdapter, statusAdapter);
    }
}
