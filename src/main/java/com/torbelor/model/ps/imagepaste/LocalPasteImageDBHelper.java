/*
 * SQLite helper for local paste images at schema version 1. On first open, onCreate makes the
 * single table with an autoincrement id, a non-null text file column and a non-null integer
 * timestamp.
 */
package com.torbelor.model.ps.imagepaste;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地粘贴图片的数据库，只有 local_paste_image 一张表
 */
public class LocalPasteImageDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "local_paste_image.db";
    private static final int DB_VERSION = 1;

    public LocalPasteImageDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + LocalPasteImageModel.TABLE_NAME + " ("
                + LocalPasteImageModel._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LocalPasteImageModel.FILE + " TEXT NOT NULL, "
                + LocalPasteImageModel.TIMESTAMP + " INTEGER NOT NULL)");
    }

    /**
     * With this body empty, raising DB_VERSION would keep the existing table unchanged, with no
     * schema change applied.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
