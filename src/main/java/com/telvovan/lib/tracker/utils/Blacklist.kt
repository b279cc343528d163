/*
 * Returns true when a class name contains any of five fixed package strings anywhere in it, not
 * only at its start.
 */
package com.telvovan.lib.tracker.utils

internal fun isBlacklisted(className: String): Boolean {
    return className.contains("com.tbruyelle.rxpermissions")
            || className.contains("com.bumptech.glide")
            || className.contains("com.tencent")
            || className.contains("com.igexin")
            || className.contains("com.telvovan.lib.lasso")
}
