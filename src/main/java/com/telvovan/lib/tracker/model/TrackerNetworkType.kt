/*
 * Lists network kinds, each paired with the lowercase label that desc() returns.
 */
package com.telvovan.lib.tracker.model

/**
 * 网络类型
 */
enum class TrackerNetworkType(private val desc: String) {
    UNKNOWN("unknown"),
    WIFI("wifi"),
    G2("2g"),
    G3("3g"),
    G4("4g"),
    NO_DEAL("other"),   //未归类的移动网络
    NO_NET("none");     //没有网络

    fun desc(): String = desc
}
