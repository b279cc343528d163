/*
 * Holds mutable state about a clicked View: the view itself, a view-tree string, an element id, a
 * parent view, a label, an index and a depth. Each field is read and replaced through paired
 * getters and setters, and the ClickViewKt extensions expose some of them as read-only properties.
 */
package com.telvovan.lib.tracker.model

import android.view.View

class ClickView(private var view: View, private var viewTree:String) {
    private var elementId: String = ""
    /**
     * Starts at 3 and changes only through setDepth.
     */
    private var depth: Int = 3 //深度
    private var parentView: View? = null
    private var label: String = ""
    private var index: Int = 0

    fun setIndex(index: Int) {
        this.index = index
    }

    fun getIndex(): Int {
        return index
    }

    fun resetDepth(depth: Int) {

    }

    fun setDepth(depth: Int) {
        this.depth = depth
    }

    fun setView(view: View) {
        this.view = view
    }

    fun setViewTree(viewTree: String) {
        this.viewTree = viewTree
    }

    fun getDepth(): Int = this.depth

    fun getElementId(): String = this.elementId

    fun getView(): View = this.view

    fun getViewTree(): String = this.viewTree

    fun setParentView(view: View?) {
        parentView = view
    }

    fun setElementId(id: String) {
        elementId = id
    }

    fun getParentView() = parentView

    fun getLabel(): String = label

    fun setLabel(label: String) {
        this.label = label
    }
}
