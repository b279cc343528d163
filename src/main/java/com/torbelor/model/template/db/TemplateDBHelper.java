/*
 * Opens the SQLite database for template data. SQLiteOpenHelper calls onCreate only when the
 * database file does not exist yet.
 */
package com.torbelor.model.template.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;

/**
 * 模板相关的本地数据库，目前只有抠出的脸 local_face_image 一张表
 */
public class TemplateDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "template.db";
    /**
     * Schema version; SQLiteOpenHelper calls onUpgrade when this number is raised above the
     * version stored on the device.
     */
    private static final int DB_VERSION = 1;

    @Inject
    public TemplateDBHelper(Application context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row holds a required file path, a required integer priority and an isDel integer
        // defaulting to 0. AUTOINCREMENT keeps _id values of deleted rows from being reused.
        db.execSQL("CREATE TABLE local_face_image ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "file TEXT NOT NULL, "
                + "priority INTEGER NOT NULL, "
                + "isDel INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
