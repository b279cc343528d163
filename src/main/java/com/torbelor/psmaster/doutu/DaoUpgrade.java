/*
 * Optional callback that DoutuDatabase.onUpgrade calls on DAOs implementing it, passing both
 * schema versions.
 */
package com.torbelor.psmaster.doutu;

import android.database.sqlite.SQLiteDatabase;

/**
 * 升级表
 */
public interface DaoUpgrade {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
