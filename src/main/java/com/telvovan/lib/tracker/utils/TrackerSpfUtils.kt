/*
 * Keeps one SharedPreferences file for tracker state behind a process-wide instance. init must run
 * before getInstance, which otherwise throws on the null instance. Maps are saved as Gson JSON
 * strings and read back as HashMap.
 */
package com.telvovan.lib.tracker.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.HashMap

/**
 * 打点库自己的 SharedPreferences，init 之后才能 getInstance。
 */
class TrackerSpfUtils private constructor(context: Context) {

    private val spf: SharedPreferences = context.getSharedPreferences("android_tracker", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getString(key: String, default: String): String = spf.getString(key, default) ?: default

    /**
     * 取出 putLocal 存的 map（每次都是新的 HashMap），没有存过返回 null。
     */
    fun getLocal(key: String): Any? {
        val json = spf.getString(key, null) ?: return null
        // Gson fills a raw HashMap with untyped values, so nested objects come back as maps and
        // numbers as Double.
        return gson.fromJson(json, HashMap::class.java)
    }

    fun putLocal(key: String, map: Map<String, Any?>) {
        spf.edit().putString(key, gson.toJson(map)).apply()
    }

    companion object {
        private var instance: TrackerSpfUtils? = null

        fun init(context: Context) {
            // Holding the application context keeps the instance from retaining an activity.
            instance = TrackerSpfUtils(context.applicationContext)
        }

        fun getInstance(): TrackerSpfUtils = instance!!
    }
}
