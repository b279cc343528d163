/*
 * Stores one row per font id in the SQLite font table from DoutuDatabase.get(). onCreate must have
 * created the table before find, query or save run. save replaces any row with the same _id, query
 * reads a row back into a DBModel that Font's constructor turns into a Font, and DBModel(Font)
 * goes the other way.
 */
package com.torbelor.psmaster.doutu;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 字体表 font：记录字体的地址、大小、本地文件和下载状态
 */
public class FontDAO implements DaoCreator {
    /**
     * _id is the server font id supplied by save, not assigned by SQLite. The column order here
     * must match the positional reads in query.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS font("
            + "_id INTEGER PRIMARY KEY, total_size INTEGER, downloaded_size INTEGER, "
            + "status INTEGER, url TEXT, font_file TEXT, name TEXT)";

    public static class DBModel {
        final int id;
        final int totalSize;
        final int downloadedSize;
        final int status;
        final String url;
        final String fontFile;
        final String name;

        public DBModel(int id, int totalSize, int downloadedSize, int status, String url,
                       String fontFile, String name) {
            this.id = id;
            this.totalSize = totalSize;
            this.downloadedSize = downloadedSize;
            this.status = status;
            this.url = url;
            this.fontFile = fontFile;
            this.name = name;
        }

        /**
         * The id and both sizes are narrowed from long to int; a value above Integer.MAX_VALUE,
         * about 2 GB for a size, keeps only its low 32 bits.
         */
        public DBModel(Font font) {
            this((int) font.getId(), (int) font.getTotalSize(), (int) font.getDownloadedSize(),
                    font.getStatus().code, font.getUrl(), font.getFontFile(), font.getName());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    public DBModel find(int id) {
        return query(id);
    }

    /**
     * 没有这个字体时返回 null
     */
    public DBModel query(int id) {
        Cursor c = DoutuDatabase.get().rawQuery("SELECT * FROM font WHERE _id = ?",
                new String[]{String.valueOf(id)});
        try {
            // The finally block closes the cursor on both the null path and the found path.
            if (!c.moveToFirst()) {
                return null;
            }
            // Reads by position, relying on SELECT * returning columns in table order: 0 _id, 1
            // total_size, 2 downloaded_size, 3 status, 4 url, 5 font_file, 6 name.
            return new DBModel(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3),
                    c.getString(4), c.getString(5), c.getString(6));
        } finally {
            c.close();
        }
    }

    public void save(DBModel model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.id);
        values.put("total_size", model.totalSize);
        values.put("downloaded_size", model.downloadedSize);
        values.put("status", model.status);
        values.put("url", model.url);
        values.put("font_file", model.fontFile);
        values.put("name", model.name);
        // CONFLICT_REPLACE turns save into an upsert: an existing row with the same _id is deleted
        // and replaced, so saving one font twice leaves a single row with the latest values.
        DoutuDatabase.get().insertWithOnConflict("font", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
