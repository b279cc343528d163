/*
 * Opens the download-task SQLite database and creates its single table on first use. It also holds
 * the default download folder, which sits under the app cache directory.
 */
package com.torbelor.buguabase.webfile;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * 下载任务数据库
 */
public class WebFileDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "webfile.db";
    private static final int DB_VERSION = 1;

    /**
     * url is UNIQUE, so the table holds at most one task per url; status is stored as text, and
     * the id increments automatically.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + BuguaDownloadTaskModel.TABLE_NAME + " (\n"
            + BuguaDownloadTaskModel.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,\n"
            + BuguaDownloadTaskModel.PRIORITY + " INTEGER,\n"
            + BuguaDownloadTaskModel.STATUS + " TEXT NOT NULL,\n"
            + BuguaDownloadTaskModel.URL + " TEXT NOT NULL UNIQUE,\n"
            + BuguaDownloadTaskModel.TIMESTAMP + " INTEGER NOT NULL,\n"
            + BuguaDownloadTaskModel.MD5 + " TEXT,\n"
            + BuguaDownloadTaskModel.TOTAL_SIZE + " INTEGER,\n"
            + BuguaDownloadTaskModel.CURRENT_SIZE + " INTEGER,\n"
            + BuguaDownloadTaskModel.FILE_PATH + " TEXT NOT NULL,\n"
            + BuguaDownloadTaskModel.MESSAGE + " TEXT,\n"
            + BuguaDownloadTaskModel.DESCRIPTION + " TEXT\n"
            + ")";

    private final File downloadDir;

    public WebFileDBHelper(Application application) {
        super(application, DB_NAME, null, DB_VERSION);
        // Only the File path is built here; the folder itself is not created.
        downloadDir = new File(application.getCacheDir(), "webfile");
    }

    /**
     * download(url)下载文件的默认目录
     */
    public File getDownloadDir() {
        return downloadDir;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this once, the first time the database is opened while the file
        // does not yet exist.
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Runs only after DB_VERSION is raised, and then leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
