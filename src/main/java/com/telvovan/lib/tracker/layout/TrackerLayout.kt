/*
 * Wraps an activity window's Window.Callback so every touch passes through a tap detector before
 * the original callback handles it. A press counts as a tap when its up point stays within the
 * system touch slop of its down point on both axes. For a tap, the deepest clickable view under
 * the finger is found. Taps on an AdapterView are reported with the touched row and its position,
 * and any other tap is reported with the window root. Every other callback method is forwarded
 * unchanged through Kotlin delegation.
 */
package com.telvovan.lib.tracker.layout

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.widget.AdapterView
import com.telvovan.lib.tracker.Tracker
import com.telvovan.lib.tracker.utils.findClickView

/**
 * 接管页面窗口的触摸分发：手指抬起且没有滑动算一次点击，交给 Tracker.trackClick / trackItemClick。
 */
fun initLayout(activity: Activity) {
    val window = activity.window ?: return
    val callback = window.callback ?: return
    // A second call for the same activity returns here, so the window is wrapped once and each tap
    // is reported once.
    if (callback is TrackerWindowCallback) return
    window.callback = TrackerWindowCallback(window, callback)
}

private class TrackerWindowCallback(
    private val window: Window,
    private val callback: Window.Callback
) : Window.Callback by callback {

    private val touchSlop = ViewConfiguration.get(window.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // Example: if the slop were 16 px, a press that moves 10 px right and 5 px down
                // still counts as a tap, but a 20 px move on either axis does not.
                if (Math.abs(event.rawX - downX) <= touchSlop && Math.abs(event.rawY - downY) <= touchSlop) {
                    trackTouch(event)
                }
            }
        }
        // Tracking never consumes the event: it is always forwarded, and the original callback's
        // result is returned.
        return callback.dispatchTouchEvent(event)
    }

    private fun trackTouch(event: MotionEvent) {
        // The time is taken at the finger-up, before the view tree is searched.
        val time = System.currentTimeMillis()
        val root = window.decorView
        val view = findClickView(root, event)?.getView() ?: return
        if (view is AdapterView<*>) {
            // Returns when the point falls between rows, so no item click is reported.
            val item = itemUnder(view, event) ?: return
            val position = view.getPositionForView(item)
            // The row must map to an adapter position, or the click is dropped.
            if (position == AdapterView.INVALID_POSITION) return
            Tracker.trackItemClick(view, item, position, view.getItemIdAtPosition(position), event, time)
        } else {
            Tracker.trackClick(root, event, time)
        }
    }

    /**
     * Checks raw screen coordinates against each child's on-screen box. Right and bottom edges are
     * exclusive, and the first matching child in child order wins.
     */
    private fun itemUnder(adapterView: AdapterView<*>, event: MotionEvent): View? {
        val location = IntArray(2)
        for (i in 0 until adapterView.childCount) {
            val child = adapterView.getChildAt(i)
            child.getLocationOnScreen(location)
            if (event.rawX >= location[0] && event.rawX < location[0] + child.width &&
                event.rawY >= location[1] && event.rawY < location[1] + child.height) return child
        }
        return null
    }
}
