/*
 * Lists mobile carriers, each with a Chinese display name that desc() returns.
 */
package com.telvovan.lib.tracker.model

/**
 * 运营商
 */
enum class TrackerMNC(private val desc: String) {
    CMCC("中国移动"),
    CUCC("中国联通"),
    CTCC("中国电信"),
    OTHER("其他");

    fun desc(): String = desc
}
