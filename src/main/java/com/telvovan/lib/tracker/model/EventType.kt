/*
 * Marker annotation with no members, kept only in source and dropped at compile time.
 */
package com.telvovan.lib.tracker.model

@Retention(AnnotationRetention.SOURCE)
annotation class EventType
