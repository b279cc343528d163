/*
 * Derives the strings that name a page for tracking. The session id prefers the page's own
 * ITrackerHelper name and falls back to the class name. The page URL is built from class names,
 * with a fragment nested under its host activity. The referring page is taken from
 * Tracker.previousSessionId.
 */
package com.telvovan.lib.tracker.utils

import android.app.Activity
import android.support.v4.app.Fragment
import com.telvovan.lib.tracker.Tracker
import com.telvovan.lib.tracker.lifecycle.ITrackerHelper

/**
 * 页面标识（作为 sessionId）：页面实现了 ITrackerHelper 且给了名字就用它，否则用类名
 */
fun sourceUrlOf(activity: Activity): String =
    (activity as? ITrackerHelper)?.getPageName(activity) ?: classNameOf(activity)

fun sourceUrlOf(fragment: Fragment): String {
    val context = fragment.context
    // A fragment without a context cannot be asked for its name, so it falls back to its class
    // name.
    val name = if (fragment is ITrackerHelper && context != null) fragment.getPageName(context) else null
    return name ?: classNameOf(fragment)
}

/**
 * 页面地址：activity 是类名，fragment 是 "宿主activity/fragment类名"
 */
fun pageUrlOf(activity: Activity): String = classNameOf(activity)

fun pageUrlOf(fragment: Fragment): String =
    (fragment.activity?.let { pageUrlOf(it) + "/" } ?: "") + classNameOf(fragment)

/**
 * 上级页面名称：进入本页之前的那个页面
 */
fun refPageNameOf(activity: Activity): String = Tracker.previousSessionId

fun refPageNameOf(fragment: Fragment): String = Tracker.previousSessionId

/**
 * canonicalName is null for anonymous and local classes, so the binary name (such as Outer$1) is
 * used instead.
 */
private fun classNameOf(page: Any): String = page.javaClass.canonicalName ?: page.javaClass.name
