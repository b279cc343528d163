/*
 * Describes the download_task table: its column names, three SELECT statements and the getter
 * contract for a row. Reading goes from Factory to Mapper to Creator, turning the cursor's current
 * row into a task through the factory's adapters. Writing goes through Marshal, which collects
 * column values into one ContentValues for an insert or an update.
 */
package com.torbelor.buguabase.webfile;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;

/**
 * 表示一条数据库记录
 */
public interface BuguaDownloadTaskModel {
    String TABLE_NAME = "download_task";

    String ID = "_id";

    String PRIORITY = "priority";

    String STATUS = "status";

    String URL = "url";

    String TIMESTAMP = "timestamp";

    String MD5 = "md5";

    String TOTAL_SIZE = "totalSize";

    String CURRENT_SIZE = "currentSize";

    String FILE_PATH = "filePath";

    String MESSAGE = "message";

    String DESCRIPTION = "description";

    /**
     * Each query selects all columns, and Mapper then reads them by position.
     */
    String SELECT =
            "SELECT *\n"
                    + "FROM download_task\n"
                    + "WHERE _id = ?";

    String SELECT_TASKS_BY_STATUS =
            "SELECT *\nFROM download_task\nWHERE status = ?";

    String SELECT_TASK =
            "SELECT *\nFROM download_task\nWHERE url = ?";

    long _id();

    @Nullable
    WebFilePriority priority();

    @NonNull
    WebFileStatus getStatus();

    @NonNull
    String getUrl();

    long getTimestamp();

    @Nullable
    String getMd5();

    @Nullable
    Long getTotalSize();

    @Nullable
    Long getCurrentSize();

    @NonNull String getFilePath();

    @Nullable String getMessage();

    @Nullable String getDescription();

    interface Creator<T extends BuguaDownloadTaskModel> {
        T create(long _id, @Nullable WebFilePriority priority, @NonNull WebFileStatus status,
                 @NonNull String url, long timestamp, @Nullable String md5,
                 @Nullable Long totalSize, @Nullable Long currentSize,
                 @NonNull String filePath, @Nullable String message,
                 @Nullable String description);
    }

    /**
     * Reads columns by index 0 to 10, so the table's column order must be _id, priority, status,
     * url, timestamp, md5, totalSize, currentSize, filePath, message, description, exactly as
     * SELECT * returns them.
     */
    final class Mapper<T extends BuguaDownloadTaskModel> implements RowMapper<T> {
        private final Factory<T> factory;

        public Mapper(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // The cursor must already be positioned on a row. Nullable columns are tested with
            // isNull first, so SQL NULL becomes null rather than a default value. status, url and
            // filePath are read without that test.
            return factory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : factory.priorityAdapter.decode(cursor.getLong(1)),
                    factory.statusAdapter.decode(cursor.getString(2)),
                    cursor.getString(3),
                    cursor.getLong(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getLong(6),
                    cursor.isNull(7) ? null : cursor.getLong(7),
                    cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10)
            );
        }
    }

    /**
     * Holds the creator and the two adapters that every Mapper it makes shares.
     */
    final class Factory<T extends BuguaDownloadTaskModel> {
        public final Creator<T> creator;

        public final ColumnAdapter<WebFilePriority, Long> priorityAdapter;

        public final ColumnAdapter<WebFileStatus, String> statusAdapter;

        public Factory(Creator<T> creator, ColumnAdapter<WebFilePriority, Long> priorityAdapter, ColumnAdapter<WebFileStatus, String> statusAdapter) {
            this.creator = creator;
            this.priorityAdapter = priorityAdapter;
            this.statusAdapter = statusAdapter;
        }

        /**
         * createMapper, createCursorMapper and createRowMapper each return a new Mapper over this
         * factory, so callers may use any of them interchangeably.
         */
        public Mapper<T> createMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> createCursorMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> createRowMapper() {
            return new Mapper<T>(this);
        }
    }

    /**
     * Builder over a single ContentValues. Each setter overwrites that column's previous value and
     * returns this for chaining.
     */
    final class Marshal {
        protected final ContentValues values = new ContentValues();

        private final ColumnAdapter<WebFilePriority, Long> priorityAdapter;

        private final ColumnAdapter<WebFileStatus, String> statusAdapter;

        /**
         * The adapters are assigned before the copy runs because setPriority and setStatus use
         * them.
         */
        Marshal(@Nullable BuguaDownloadTaskModel copy, ColumnAdapter<WebFilePriority, Long> priorityAdapter,
                ColumnAdapter<WebFileStatus, String> statusAdapter) {
            this.priorityAdapter = priorityAdapter;
            this.statusAdapter = statusAdapter;
            if (copy != null) {
                this._id(copy._id());
                this.setPriority(copy.priority());
                this.setStatus(copy.getStatus());
                this.setUrl(copy.getUrl());
                this.setTimestamp(copy.getTimestamp());
                this.setMd5(copy.getMd5());
                this.setTotalSize(copy.getTotalSize());
                this.setCurrentSize(copy.getCurrentSize());
                this.setFilePath(copy.getFilePath());
                this.setMessage(copy.getMessage());
                this.setDescription(copy.getDescription());
            }
        }

        /**
         * Returns the live instance, not a snapshot, so setters called afterwards also change
         * values that were already handed out.
         */
        public ContentValues toContentValues() {
            return values;
        }

        public Marshal _id(long _id) {
            values.put(ID, _id);
            return this;
        }

        /**
         * encode takes only non-null values, so a null priority is written as an explicit SQL NULL
         * instead.
         */
        public Marshal setPriority(@Nullable WebFilePriority priority) {
            if (priority != null) {
                values.put(PRIORITY, priorityAdapter.encode(priority));
            } else {
                values.putNull(PRIORITY);
            }
            return this;
        }

        /**
         * There is no null branch here because status is a required column.
         */
        public Marshal setStatus(@NonNull WebFileStatus status) {
            values.put(STATUS, statusAdapter.encode(status));
            return this;
        }

        public Marshal setUrl(String url) {
            values.put(URL, url);
            return this;
        }

        public Marshal setTimestamp(long timestamp) {
            values.put(TIMESTAMP, timestamp);
            return this;
        }

        public Marshal setMd5(String md5) {
            values.put(MD5, md5);
            return this;
        }

        /**
         * Passing null stores SQL NULL for the column rather than leaving the column out.
         */
        public Marshal setTotalSize(Long totalSize) {
            values.put(TOTAL_SIZE, totalSize);
            return this;
        }

        public Marshal setCurrentSize(Long currentSize) {
            values.put(CURRENT_SIZE, currentSize);
            return this;
        }

        public Marshal setFilePath(String filePath) {
            values.put(FILE_PATH, filePath);
            return this;
        }

        public Marshal setMessage(String message) {
            values.put(MESSAGE, message);
            return this;
        }

        public Marshal setDescription(String description) {
            values.put(DESCRIPTION, description);
            return this;
        }
    }
}
