/*
 * Declares the two host calls the tracker needs, which an Application already provides with the
 * same signatures.
 */
package com.telvovan.lib.tracker.lifecycle

import android.app.Application
import android.content.Context

/**
 * 打点的宿主，一般就是 Application 本身（Application 已有这两个方法，实现接口即可）。
 */
interface ITrackerContext {

    fun getApplicationContext(): Context

    fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks)

}
