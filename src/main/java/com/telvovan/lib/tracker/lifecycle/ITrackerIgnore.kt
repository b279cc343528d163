/*
 * An activity or fragment returning true here is skipped by tracking.
 */
package com.telvovan.lib.tracker.lifecycle

interface ITrackerIgnore {
    fun isTrackingIgnored(): Boolean
}
