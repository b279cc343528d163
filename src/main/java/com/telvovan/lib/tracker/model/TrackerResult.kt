/*
 * Pairs the batch of events sent with the raw String response received.
 */
package com.telvovan.lib.tracker.model

import retrofit2.Response

data class TrackerResult(val events: List<TrackerEvent>, val response: Response<String>)
