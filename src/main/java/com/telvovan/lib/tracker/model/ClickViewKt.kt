/*
 * Read-only property views over ClickView's getters, so callers can write click.label instead of
 * getLabel().
 */
package com.telvovan.lib.tracker.model

/**
 * 按属性读 ClickView
 */
val ClickView.elementId: String
    get() = getElementId()

val ClickView.viewTree: String
    get() = getViewTree()

val ClickView.label: String
    get() = getLabel()
