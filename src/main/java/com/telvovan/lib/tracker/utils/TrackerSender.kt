/*
 * Stores each tracked event as JSON in the Event table and, on a flush, uploads every stored event
 * in one request. The reporting flag lets only one upload run at a time; a flush that arrives
 * meanwhile just leaves its event stored for a later flush. On a successful response, rows up to
 * the last uploaded _id are deleted, and on an unsuccessful response or an error they stay for the
 * next flush. The Retrofit service is built lazily on the first upload.
 */
package com.telvovan.lib.tracker.utils

import android.util.Log
import com.telvovan.lib.tracker.Tracker
import com.telvovan.lib.tracker.db.dbHelper
import com.telvovan.lib.tracker.db.deleteEvents
import com.telvovan.lib.tracker.db.insertEvent
import com.telvovan.lib.tracker.db.queryEvents
import com.telvovan.lib.tracker.model.TrackerEvent
import com.telvovan.lib.tracker.model.TrackerResult
import com.telvovan.lib.tracker.service.ToStringConverterFactory
import com.telvovan.lib.tracker.service.TrackerServerApi
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Set while an upload is in flight. It is cleared when the table turns out empty and when the
 * request succeeds or fails; if it stayed set, no later flush could upload.
 */
private val reporting = AtomicBoolean(false)

/**
 * Tracker.timeout (in milliseconds) and Tracker.baseUrl are read once, on first use, so later
 * changes to them are not applied. baseUrl must be set by then, or the !! throws.
 */
private val serverApi: TrackerServerApi by lazy {
    val client = OkHttpClient.Builder()
        .connectTimeout(Tracker.timeout, TimeUnit.MILLISECONDS)
        .readTimeout(Tracker.timeout, TimeUnit.MILLISECONDS)
        .writeTimeout(Tracker.timeout, TimeUnit.MILLISECONDS)
        .build()
    Retrofit.Builder()
        .baseUrl(Tracker.baseUrl!!)
        .client(client)
        .addConverterFactory(ToStringConverterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(TrackerServerApi::class.java)
}

/**
 * 事件先存进 Event 表；isFlush 时把表里攒下的事件一起上报，服务器收下后删掉这些行。
 * isCache 的事件只入库，等下次 flush 一起报。
 */
fun sendEvent(event: TrackerEvent, isFlush: Boolean = false, isCache: Boolean = false) {
    val helper = Tracker.trackContext.getApplicationContext().dbHelper
    // The event is stored even when isCache is set or uploading is disabled.
    helper.insertEvent(PRETTY_GSON.toJson(event), event.getTime())
    if (isFlush && !isCache && Tracker.uploadEnabled) {
        // compareAndSet fails while another upload holds the flag, so this call returns and leaves
        // its event in the table.
        if (!reporting.compareAndSet(false, true)) return
        // The snapshot includes the event inserted just above.
        val rows = helper.queryEvents()
        if (rows.isEmpty()) {
            reporting.set(false)
            return
        }
        // Stored rows are parsed back into TrackerEvent, and each one's build() result becomes an
        // element of a single JSON array.
        val events = rows.map { PRETTY_GSON.fromJson(it.second, TrackerEvent::class.java) }
        val logs = PRETTY_GSON.toJson(events.map { it.build() })
        // The full upload URL is baseUrl followed by uploadPath.
        serverApi.report(Tracker.baseUrl + Tracker.uploadPath, Tracker.getVid(), Tracker.appKey, logs)
            .subscribeOn(Schedulers.io())
            .map { TrackerResult(events, it) }
            .subscribe({ result ->
                try {
                    // queryEvents sorts by _id, so the last row has the largest id. Example: if
                    // rows 5 to 9 are sent and row 10 is added during the upload, deleting _id <=
                    // 9 keeps row 10.
                    if (result.response.isSuccessful) helper.deleteEvents(rows.last().first)
                } finally {
                    // finally clears the flag even if the delete throws.
                    reporting.set(false)
                }
            }, { e ->
                reporting.set(false)
                Log.e("Tracker", "report failed: $e")
            })
    }
}
