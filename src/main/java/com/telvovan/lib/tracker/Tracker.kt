/*
 * Holds analytics state in one singleton: session and page names, global and per-view parameters.
 * It builds TrackerEvent objects for lifecycle points (open, active, deactive, close, enter) and
 * for clicks, and hands each one to sendEvent. init must run first, because it sets up the
 * preference store, keeps the context, registers an activity lifecycle callback and sets
 * initialized. reportOpen and reportDeactive send their events only after that point. For clicks,
 * a "path" property is chosen from the touched view's element id, its view tree or its view name.
 */
package com.telvovan.lib.tracker

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import com.telvovan.lib.tracker.lifecycle.ITrackerContext
import com.telvovan.lib.tracker.lifecycle.SimpleActivityLifecycleCallbacks
import com.telvovan.lib.tracker.lifecycle.TrackerActivityLifeCycle
import com.telvovan.lib.tracker.model.TrackerEvent
import com.telvovan.lib.tracker.model.TrackerMode
import com.telvovan.lib.tracker.model.elementId
import com.telvovan.lib.tracker.model.label
import com.telvovan.lib.tracker.model.viewTree
import com.telvovan.lib.tracker.utils.TrackerSpfUtils
import com.telvovan.lib.tracker.utils.collectBuildInInfo
import com.telvovan.lib.tracker.utils.collectViewParams
import com.telvovan.lib.tracker.utils.findClickView
import com.telvovan.lib.tracker.utils.getChangedInfo
import com.telvovan.lib.tracker.utils.getDeviceInfo
import com.telvovan.lib.tracker.utils.getUmengChannel
import com.telvovan.lib.tracker.utils.getViewName
import com.telvovan.lib.tracker.utils.sendEvent
import java.util.WeakHashMap

object Tracker {

    /** 是否可被禁用用于测试 */
    var mode = TrackerMode.RELEASE

    /**
     * Set true only at the end of init. Until then reportOpen and reportDeactive send nothing, but
     * they still update firstOpen and the page fields.
     */
    private var initialized: Boolean = false
    /**
     * Reading this before init throws, and in DISABLE mode init returns before assigning it.
     */
    lateinit var trackContext: ITrackerContext
    /**
     * Keeps a reference to the exact callback instance that init registers with the context.
     */
    private var activityLifeCycle: TrackerActivityLifeCycle? = null

    @JvmField
    var appKey: String = ""
    @JvmField
    var deviceId: String? = null

    @JvmField
    var userId: String? = null
    @JvmField
    var sessionId = ""
    var pageName = ""                        //当前页面名称
    var pageUrl = ""                         //当前页面地址
    var refPageName = ""                     //上级页面名称
    var refPageUrl = ""                      //上级页面地址
    @JvmField
    var sourceName = ""                      //来源cpa入口页的 screenName
    var sourceUrl = ""                          //来源CPA入口地址
    var previousSessionId = ""                  //上一个页面的sessionId
    /**
     * Not stored separately; it always returns the current previousSessionId.
     */
    val referrer: String                        //来源页面
        get() = previousSessionId

    val globalParams = HashMap<String, Any?>()
    /**
     * Entries are weakly keyed by View, so a view's parameters drop out once the view is no longer
     * strongly reachable.
     */
    val viewParams = WeakHashMap<View, Map<String, Any?>?>()

    /**
     * Cleared by the first reportOpen call, whether or not that call sent an event.
     */
    var firstOpen = true
        private set

    /**
     * Reads the "vid" key from the tracker's shared preferences and falls back to an empty string
     * when none is stored.
     */
    fun getVid(): String = TrackerSpfUtils.getInstance().getString("vid", "")

    private val autoTrack = true              //是否自动采集

    val baseUrl: String? = "https://apprd.example"
    val uploadPath: String? = "/receive_data/v1/action/UtmCustomAction"
    val uploadEnabled: Boolean = true
    val timeout: Long = 3000L


    /**
     * 是否禁用打点
     */
    private val isDisabled: Boolean
        get() = mode == TrackerMode.DISABLE

    /**
     * Unlike reportClose, this passes isFlush = true to sendEvent.
     */
    fun reportActive() {
        val event = TrackerEvent("pipe.active")
        sendEvent(event, isFlush = true)
    }

    fun reportClose() {
        val event = TrackerEvent("pipe.close")
        sendEvent(event)
    }

    /**
     * Sends pipe.deactive with empty properties and isCache = true. Then it always clears the
     * session and page fields, so the next session starts with no stale referrer data.
     */
    fun reportDeactive() {
        if (initialized) {
            val event = TrackerEvent("pipe.deactive")
            event.putProperties(HashMap())
            sendEvent(event, isCache = true)
        }
        sessionId = ""
        pageName = ""
        pageUrl = ""
        refPageName = ""
        refPageUrl = ""
        sourceName = ""
        sourceUrl = ""
    }

    fun reportOpen() {
        val time = System.currentTimeMillis()

        if (initialized) {
            val event = TrackerEvent("pipe.open")
            event.putProperties(HashMap())
            // Changed info is merged into the open event only when it has entries.
            if (getChangedInfo().isNotEmpty()) {
                event.putProperties(getChangedInfo())
            }
            sendEvent(event, isFlush = true)
        }
        firstOpen = false
    }

    /**
     * Preferences are initialized before the disabled check, so getVid still works in DISABLE
     * mode. A deviceId set by the caller before init is kept and is not replaced by the channel
     * value.
     */
    fun init(app: ITrackerContext) {
        TrackerSpfUtils.init(app.getApplicationContext())
        if (isDisabled) return
        this.trackContext = app
        collectBuildInInfo(app.getApplicationContext())
        if (deviceId == null) deviceId = getUmengChannel(app.getApplicationContext())
        activityLifeCycle = TrackerActivityLifeCycle(SimpleActivityLifecycleCallbacks())
        app.registerActivityLifecycleCallbacks(activityLifeCycle!!)
        initialized = true
    }


    /**
     * 手动目标点击事件{
     * {pipe.enter},
     * {pipe.open},
     * {pipe.active},
     * {pipe.close},{pipe.deactive,普通事件{event.click}}}
     */
    fun trackEvent(name: String, properties: Map<String, Any?>?) {
        // Of the manual track methods, only this one checks DISABLE mode.
        if (isDisabled) return
        val event = TrackerEvent(name)
        event.putProperties(properties)
        sendEvent(event)
    }

    /**
     * 关键点：进入{pipe.enter}
     */
    fun trackEnter(properties: Map<String, Any?>?) {
        val event = TrackerEvent("pipe.enter")
        event.putProperties(properties)
        // Screen width and height come from getDeviceInfo and are added in a second putProperties
        // call, after the caller's properties.
        val map = mutableMapOf<String, Any?>()
        map["viewWidth"] = getDeviceInfo()["viewWidth"]
        map["viewHeight"] = getDeviceInfo()["viewHeight"]
        event.putProperties(map)
        sendEvent(event)
    }

    /**
     * 自动点击事件{event.click}
     */
    internal fun trackClick(view: View, ev: MotionEvent, time: Long) {
        val properties = collectViewParams(view, ev)
        // A view whose collected params mark ignoreClick as true produces no event at all.
        if (properties["ignoreClick"] == true) return
        val name = getViewName(view)
        val clickView = findClickView(view, ev)
        // Path precedence: the element id when one is set, otherwise the view tree. A non-empty
        // label is also added as "content".
        if (clickView != null) {                 //找到view
            if (clickView.elementId.isNullOrEmpty()) {   //没有设置id
                (properties as HashMap<String, Any>)["path"] = clickView.viewTree
            } else {
                (properties as HashMap<String, Any>)["path"] = clickView.elementId
            }
            if (clickView.label.isNotEmpty()) properties["content"] = clickView.label
        }
        if (name != null) {
            if (clickView?.viewTree ?: 0 == 0) (properties as HashMap<String, Any>)["path"] = name
        }
        val event = TrackerEvent("event.click")
        // The event carries the time passed in by the caller, not the time the event was created.
        event.setTime(time)
        event.putProperties(properties)
        sendEvent(event)
    }

    /**
     * ListView的点击事件
     */
    internal fun trackItemClick(
        adapterView: AdapterView<*>, view: View,
        position: Int, id: Long, ev: MotionEvent,
        time: Long
    ) {
        val event = TrackerEvent("event.click")
        event.setTime(time)
        val properties = collectViewParams(adapterView, ev)
        val name = getViewName(adapterView)
        val target = findClickView(adapterView, ev)
        // The path always ends with the item position. With no element id and no name it becomes
        // "<viewTree>[3]" for position 3, and with an element id "btn" it becomes "btn[3]".
        if (target != null) {
            if (target.elementId.isNullOrEmpty())
                (properties as HashMap<String, Any>)["path"] = name ?: "${target.viewTree}[$position]"
            else
                (properties as HashMap<String, Any>)["path"] = "${target.elementId}[$position]"
        }
        // A non-null adapter view name overrides either branch above, so name "list" and position
        // 3 give "list[3]".
        if (name != null)
            (properties as HashMap<String, Any>)["path"] = "$name[$position]"
        event.putProperties(properties)
        sendEvent(event)
    }

}
