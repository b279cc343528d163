/*
 * Builds one analytics event. Construction copies Tracker's non-null global parameters, and
 * putProperties adds more later. build() puts utm, key, time and an optional branch at the top
 * level and everything else under "extra", reading referrer and network state at call time.
 * toPrettyJson serializes that map, not the object's own fields.
 */
package com.telvovan.lib.tracker.model

import com.google.gson.annotations.SerializedName
import com.telvovan.lib.tracker.Tracker
import com.telvovan.lib.tracker.lifecycle.ITrackerContext
import com.telvovan.lib.tracker.utils.PRETTY_GSON
import com.telvovan.lib.tracker.utils.containsChinese
import com.telvovan.lib.tracker.utils.getCacheMap
import com.telvovan.lib.tracker.utils.getCarrierType
import com.telvovan.lib.tracker.utils.getNetworkType2
import com.telvovan.lib.tracker.utils.normalizeAppId

class TrackerEvent(@SerializedName("key") private var event: String) {
    @SerializedName("utm")
    private var utm: String = ""

    @SerializedName("vid")
    private var visitorId: String = ""

    @SerializedName("properties")
    private var properties = HashMap<String, Any?>()

    @SerializedName("time")
    private var time: Long = System.currentTimeMillis()

    @SerializedName("branch")
    private var branch: String? = null

    init {

        val sessionId = Tracker.sessionId
        val pageUrl = Tracker.pageUrl
        val pageName = Tracker.pageName
        val referrer = Tracker.referrer
        val sourceUrl = Tracker.sourceUrl
        val refPageName = Tracker.refPageName
        val refPageUrl = Tracker.refPageUrl
        branch = Tracker.appKey

        // Construction fails with a RuntimeException when containsChinese flags the event name, so
        // callers must catch it or pass only accepted names.
        if (containsChinese(event)) throw RuntimeException("事件:$event 不支持中文字符")

        // The global params are copied once, so later changes to Tracker.globalParams do not reach
        // this event.
        val params = Tracker.globalParams.filter { it.value != null }
        params.map { properties[it.key] = it.value }

        // For example, deviceId d1 and userId u1 give "d1.u1..", and the normalized session id
        // follows because userId is set.
        utm = "${Tracker.deviceId}.${Tracker.userId}.." +
                if (Tracker.userId != null) Tracker.sessionId.normalizeAppId() else null
    }

    fun setVisitorId(visitId: String) {
        visitorId = visitId
    }

    fun getEvent() = event

    fun getTime() = time

    fun getVisitorId() = visitorId

    fun setTime(time: Long) {
        this.time = time
    }

    @Suppress("HasPlatformType")
    fun build(): Map<String, Any?> {
        val result = HashMap<String, Any?>()

        with(result) {
            put("utm", utm)
            put("key", event)
            put("time", time)
            if (branch != null && branch!!.isNotEmpty())
                put("branch", branch)

            val params = HashMap<String, Any?>()
            with(params) {
                put("referrer", Tracker.referrer)
                putAll(getCacheMap())
                val context: ITrackerContext = Tracker.trackContext
                put("networkType", context.getApplicationContext().getNetworkType2().desc())
                // Carrier is added only when the network type is not Wi-Fi.
                if (context.getApplicationContext().getNetworkType2() != TrackerNetworkType.WIFI) {
                    put("carrier", context.getApplicationContext().getCarrierType().desc())
                }
                // Properties go in last, so a property named referrer or networkType overrides the
                // value set above.
                putAll(properties)
            }
            put("extra", params)
        }

        return result
    }

    fun toPrettyJson(): String = PRETTY_GSON.toJson(build())

    fun putProperties(params: Map<String, Any?>?) {
        params ?: return
        val new_parmas = params.filter { it.value != null }
        new_parmas.map { properties[it.key] = it.value }
    }

    /**
     * Events with the same name are equal even when time or properties differ, so a set keeps only
     * one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackerEvent) return false
        if (event != other.event) return false
        return true
    }

    override fun hashCode() = event.hashCode()

    override fun toString(): String = "TrackerEvent(event=$event)"
}
