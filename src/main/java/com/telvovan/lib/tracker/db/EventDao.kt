/*
 * Stores tracking events as rows of the Event table and reads them back in _id order, so a batch
 * can be sent and then removed up to its last _id. Each function runs its SQL inside the helper's
 * use block.
 */
package com.telvovan.lib.tracker.db

import android.content.ContentValues

/**
 * Event 表的读写：data 是一条事件的 json，time 是事件时间。
 */
internal fun TrackerDbOpenHelper.insertEvent(data: String, time: Long): Long = use {
    val values = ContentValues()
    values.put("data", data)
    values.put("time", time)
    insert("Event", null, values)
}

/**
 * 按入库顺序取出所有事件：_id to data
 */
internal fun TrackerDbOpenHelper.queryEvents(): List<Pair<Long, String>> = use {
    val result = ArrayList<Pair<Long, String>>()
    query("Event", arrayOf("_id", "data"), null, null, null, null, "_id").use { cursor ->
        while (cursor.moveToNext()) {
            result.add(cursor.getLong(0) to cursor.getString(1))
        }
    }
    result
}

/**
 * 删掉已经上报的事件（_id 不大于 lastId 的）
 */
internal fun TrackerDbOpenHelper.deleteEvents(lastId: Long): Int = use {
    // Deleting by "_id <= lastId" rather than by a list of ids keeps rows with a larger _id, such
    // as events written while a batch was being sent.
    delete("Event", "_id <= ?", arrayOf(lastId.toString()))
}
