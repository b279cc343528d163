/*
 * Describes the local_paste_image table, with columns _id, file and timestamp, and the helpers
 * that move rows between Cursor, ContentValues and model objects. Mapper reads a row by column
 * position and passes the values to a Creator held by a Factory. Marshal collects column values
 * for writes. The File column goes through a ColumnAdapter in both directions.
 */
package com.torbelor.model.ps.imagepaste;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;

import java.io.File;

/**
 * 本地粘贴的图片。
 */
public interface LocalPasteImageModel {
    /**
     * Ties a compiled SQLiteStatement to this table as an insert.
     */
    final class InsertLocalFile extends SqlDelightCompiledStatement.Insert {
        public InsertLocalFile(SQLiteStatement program) {
            super(TABLE_NAME, program);
        }
    }

    final class Mapper<T extends LocalPasteImageModel> implements RowMapper<T> {
        private final Factory<T> factory;

        public Mapper(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // Columns are read by index 0, 1, 2, so the cursor must list _id, file, timestamp in
            // that order, as SELECT * on this table does. A query with another column order would
            // map wrong values.
            return factory.creator.create(
                    cursor.getLong(0),
                    factory.fileAdapter.decode(cursor.getString(1)),
                    cursor.getLong(2)
            );
        }
    }

    final class Marshal {
        private final ColumnAdapter<File, String> fileAdapter;
        protected final ContentValues values = new ContentValues();

        /**
         * A non-null copy carries all three columns, including its _id, into the values.
         */
        Marshal(@Nullable LocalPasteImageModel copy, ColumnAdapter<File, String> fileAdapter) {
            this.fileAdapter = fileAdapter;
            if (copy != null) {
                setId(copy.getId());
                setFile(copy.getFile());
                setTimestamp(copy.getTimestamp());
            }
        }

        public ContentValues getValues() {
            return values;
        }
        /**
         * Setters return this so calls chain, as saveBitmap does before getValues.
         */
        public Marshal setTimestamp(long timestamp) {
            values.put(TIMESTAMP, timestamp);
            return this;
        }
        public Marshal setId(long id) {
            values.put(_ID, id);
            return this;
        }
        public Marshal setFile(@NonNull File file) {
            // Stores the adapter's string form rather than the File, so the column holds whatever
            // fileAdapter.encode produces.
            values.put(FILE, fileAdapter.encode(file));
            return this;
        }
    }

    interface Creator<T extends LocalPasteImageModel> {
        T create(long id, @NonNull File file, long timestamp);
    }

    /**
     * Pairs a Creator with the file adapter so Mapper can decode the file column and build the
     * caller's own model type.
     */
    final class Factory<T extends LocalPasteImageModel> {
        public final Creator<T> creator;

        public final ColumnAdapter<File, String> fileAdapter;

        public Factory(Creator<T> creator, ColumnAdapter<File, String> fileAdapter) {
            this.creator = creator;
            this.fileAdapter = fileAdapter;
        }
        public Mapper<T> createMapper() {
            return new Mapper<>(this);
        }
    }

    String TABLE_NAME = "local_paste_image";

    String _ID = "_id";

    String FILE = "file";

    String TIMESTAMP = "timestamp";

    /**
     * The single placeholder is the row limit bound by the caller. Rows come largest timestamp
     * first.
     */
    String SELECT_RECENT_IMAGES = ""
            + "SELECT *\n"
            + "FROM " + TABLE_NAME + "\n"
            + "ORDER BY " + TIMESTAMP + " DESC\n"
            + "LIMIT ?";

    long getId();

    @NonNull
    File getFile();

    /** Time at which the image was saved. */
    long getTimestamp();
}
