/*
 * Lets an activity or fragment supply extra parameters for its enter event.
 */
package com.telvovan.lib.tracker.lifecycle

import android.content.Context

interface ITrackerHelper {

    fun getPageName(context: Context): String?

    fun getExtraParams(context: Context): Map<String, *>?

}
