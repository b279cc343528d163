// Stand-in for anko-sqlite (org.jetbrains.anko.db, not served): the parts the tracker calls,
// over Android's own SQLiteOpenHelper.
package org.jetbrains.anko.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class ManagedSQLiteOpenHelper(
    ctx: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version) {

    /** Runs f on the (kept open) writable database. */
    @Synchronized
    fun <T> use(f: SQLiteDatabase.() -> T): T = writableDatabase.f()
}

/** A column type with its modifiers, e.g. INTEGER + PRIMARY_KEY. */
class SqlType(val name: String) {
    operator fun plus(other: SqlType) = SqlType("$name ${other.name}")
}

val INTEGER = SqlType("INTEGER")
val TEXT = SqlType("TEXT")
val PRIMARY_KEY = SqlType("PRIMARY KEY")
val AUTOINCREMENT = SqlType("AUTOINCREMENT")

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    execSQL("CREATE TABLE $ifNot`$tableName`(" + columns.joinToString(", ") { "${it.first} ${it.second.name}" } + ")")
}
