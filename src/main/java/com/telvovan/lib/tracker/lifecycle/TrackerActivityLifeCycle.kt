/*
 * Wraps another ActivityLifecycleCallbacks and forwards every callback to it after doing its own
 * tracking work. Weak references to started activities act as a foreground counter. The first
 * start reports an open or an active event. The last stop reports a deactive event. A destroy with
 * nothing started reports a close. On resume, the activity becomes the current page in Tracker's
 * shared fields and an enter event is sent. FragmentActivities also get one shared fragment
 * tracker registered on create and unregistered on destroy.
 */
package com.telvovan.lib.tracker.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.Log
import com.telvovan.lib.tracker.Tracker
import com.telvovan.lib.tracker.layout.initLayout
import com.telvovan.lib.tracker.utils.isBlacklisted
import com.telvovan.lib.tracker.utils.pageUrlOf
import com.telvovan.lib.tracker.utils.refPageNameOf
import com.telvovan.lib.tracker.utils.sourceUrlOf
import java.lang.ref.WeakReference

class TrackerActivityLifeCycle(callback: Application.ActivityLifecycleCallbacks)
    :Application.ActivityLifecycleCallbacks {


    /**
     * One instance serves every FragmentActivity. It is registered recursively, so fragments in
     * child fragment managers are reported too.
     */
    private val fragmentLifeCycle = TrackerFragmentLifeCycle()
    /**
     * Empty means no activity is in the foreground. Entries are weak, so a leaked activity is not
     * held alive.
     */
    private val startedActivities = ArrayList<WeakReference<Activity>>()
    /**
     * The last activity passed to trackActivity. It lets a repeated resume of the same activity,
     * for example after a dialog, skip a second enter event.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var callback: Application.ActivityLifecycleCallbacks? = callback

    override fun onActivityPaused(activity: Activity) {
        this.callback?.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity != null) {
            // An ignored activity is not tracked, but the wrapped callback still runs.
            if (activity is ITrackerIgnore) {
                if (!activity.isTrackingIgnored()) {
                    trackActivity(activity)
                }
            } else {
                trackActivity(activity)
            }
        }
        this.callback?.onActivityResumed(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // This runs before the add below. Example: with nothing started, the first activity to
        // start finds the list empty, so one open event (when Tracker.firstOpen is set) or one
        // active event is sent.
        if (startedActivities.isEmpty()) {
            if (Tracker.firstOpen) {
                Tracker.reportOpen()
            } else {
                Tracker.reportActive()
            }
        }
        activity?.let {
            startedActivities.add(WeakReference(activity))
        }
        this.callback?.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        activity?.let {
            // The loop breaks right after the removal, so the iterator is never advanced past a
            // modified list.
            for (reference in startedActivities) {
                if (reference.get() == activity) {
                    startedActivities.remove(reference)
                    break
                }
            }
        }

        // Within the app, the new activity's onStart runs before the old one's onStop, so the list
        // only empties when the app truly goes to the background.
        if (startedActivities.isEmpty()) {
            Log.e("=======>", "went background")
            Tracker.sessionId = activity?.let { sourceUrlOf(it) } ?: ""
            Tracker.reportDeactive()
        }
        this.callback?.onActivityStopped(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Close is reported only when no activity is still started and the activity is not being
        // recreated.
        if (startedActivities.isEmpty() && !activity.isChangingConfigurations) {
            Tracker.sessionId = activity?.let { sourceUrlOf(it) } ?: ""
            Tracker.reportClose()
        }

        // Balances the registration made in onActivityCreated for the same activity.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifeCycle)
        }
        this.callback?.onActivityDestroyed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        this.callback?.onActivitySaveInstanceState(activity, bundle)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity != null && !isBlacklisted(activity.javaClass.canonicalName)) {
            initLayout(activity)
        }

        if (activity is FragmentActivity) {
            // The flag true makes nested child fragment managers report to the same callbacks.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifeCycle, true)
        }
        this.callback?.onActivityCreated(activity, savedInstanceState)
    }

    private fun trackActivity(activity: Activity) {
        // Compares by identity with the stored weak reference. A collected reference yields null
        // and never matches.
        if (currentActivity?.get() == activity) return
        // This is set before the blacklist check, so a blacklisted activity still becomes current
        // and a later resume of it is skipped too.
        currentActivity = WeakReference(activity)

        val blacklisted = isBlacklisted(activity.javaClass.canonicalName)
        if (blacklisted) return
        // The old values are copied first. Example: moving from page A to B leaves
        // previousSessionId with A's session id and sourceUrl with A's class name before B's
        // values are written.
        Tracker.previousSessionId = Tracker.sessionId
        Tracker.sourceUrl = Tracker.pageName
        Tracker.sessionId = sourceUrlOf(activity)
        Tracker.pageName = activity.javaClass.canonicalName
        Tracker.pageUrl = pageUrlOf(activity)
        // Activities always end with an empty refPageUrl. Only refPageName is filled in, from
        // refPageNameOf.
        Tracker.refPageName = ""
        Tracker.refPageUrl = ""
        Tracker.refPageName = refPageNameOf(activity)
        // Extra parameters are null unless the activity implements ITrackerHelper.
        Tracker.trackEnter((activity as? ITrackerHelper)?.getExtraParams(activity))
    }

}
