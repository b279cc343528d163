/*
 * Process-wide SQLiteOpenHelper for "doutu.db". init creates the single instance once, and get
 * returns the writable database. On first open, onCreate asks every DAO in daos to create its
 * tables; on a version bump, onUpgrade passes the versions to those DAOs that implement
 * DaoUpgrade.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 斗图的本地数据库：表情、文件夹关系和字体；init 之后各 DAO 通过 get 取库
 */
public class DoutuDatabase extends SQLiteOpenHelper {
    /**
     * Raising this number makes the helper call onUpgrade on existing databases the next time they
     * are opened.
     */
    private static final int VERSION = 28;
    private static DoutuDatabase instance;

    /**
     * The array order is the order tables are created and upgraded. Every entry must implement
     * DaoCreator, because onCreate casts each one without a check.
     */
    private final Object[] daos = {new EmotionDAO(null), new EmotionFolderRelationDAO(null), new FontDAO()};

    private DoutuDatabase(Context context) {
        super(context, "doutu.db", null, VERSION);
    }

    /**
     * Synchronized so that concurrent callers cannot create two helpers. The application context
     * is kept so that no activity is retained.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DoutuDatabase(context.getApplicationContext());
        }
    }

    /**
     * init must have run first. getWritableDatabase may create or upgrade the file, running
     * onCreate or onUpgrade, before it returns.
     */
    public static SQLiteDatabase get() {
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Object dao : daos) {
            ((DaoCreator) dao).onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Object dao : daos) {
            if (dao instanceof DaoUpgrade) {
                ((DaoUpgrade) dao).onUpgrade(db, oldVersion, newVersion);
            }
        }
    }
}
