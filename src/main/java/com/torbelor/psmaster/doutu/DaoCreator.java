/*
 * Callback each DAO implements so DoutuDatabase.onCreate can create its tables.
 */
package com.torbelor.psmaster.doutu;

import android.database.sqlite.SQLiteDatabase;

/**
 * 建表
 */
public interface DaoCreator {
    void onCreate(SQLiteDatabase db);
}
