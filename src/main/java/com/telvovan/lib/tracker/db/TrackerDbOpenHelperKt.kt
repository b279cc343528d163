/*
 * Extension property that returns the shared TrackerDbOpenHelper from getHelper for any Context.
 */
package com.telvovan.lib.tracker.db

import android.content.Context

val Context.dbHelper: TrackerDbOpenHelper
    get() = TrackerDbOpenHelper.getHelper(this)
