/*
 * Selects whether tracking runs normally or is switched off entirely.
 */
package com.telvovan.lib.tracker.model

enum class TrackerMode {
    RELEASE,    //正常打点
    DISABLE     //禁用打点
}
