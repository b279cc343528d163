/*
 * Opens the "android_tracker" SQLite database at version 1 through Anko's managed helper. It
 * creates an Event table with an autoincrement _id, a text data column and an integer time column.
 * A synchronized companion getter hands out one shared instance.
 */
package com.telvovan.lib.tracker.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.AUTOINCREMENT
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

class TrackerDbOpenHelper(context: Context) : ManagedSQLiteOpenHelper(context, "android_tracker", version = 1) {

    override fun onCreate(database: SQLiteDatabase?) {
        // The true flag makes creation skip the table if it already exists.
        database?.createTable(
            "Event", true,
            "_id" to INTEGER.plus(PRIMARY_KEY).plus(AUTOINCREMENT),
            "data" to TEXT,
            "time" to INTEGER
        )
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private var instance: TrackerDbOpenHelper? = null
        /**
         * Synchronized so that concurrent first calls build only one helper. Only the first
         * caller's context is kept, and later context arguments are ignored.
         */
        @Synchronized
        fun getHelper(context: Context): TrackerDbOpenHelper {   // 建议传上 applicationContext
            if (instance == null) {
                instance = TrackerDbOpenHelper(context)
            }
            return instance!!
        }
    }
}
