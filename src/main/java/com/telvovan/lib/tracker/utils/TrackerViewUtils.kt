/*
 * Finds the views under a touch point and the view that was tapped. viewsUnder walks down from a
 * root, at each level picking the topmost visible child whose screen bounds contain the point.
 * collectViewParams merges Tracker.viewParams along that chain. findClickView picks the deepest
 * enabled clickable view or AdapterView in the chain and describes it as a ClickView with its
 * resource name, text, parent and tree path.
 */
package com.telvovan.lib.tracker.utils

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.telvovan.lib.tracker.Tracker
import com.telvovan.lib.tracker.model.ClickView

/**
 * 点击位置下的 view 链：从 view 开始，一层层往下找包含触点的可见子 view
 */
private fun viewsUnder(view: View, ev: MotionEvent): List<View> {
    // Raw screen coordinates are truncated to whole pixels.
    val x = ev.rawX.toInt()
    val y = ev.rawY.toInt()
    val result = ArrayList<View>()
    var current: View? = view
    // If the root itself does not contain the point, the list is empty.
    while (current != null && contains(current, x, y)) {
        result.add(current)
        // A view that is not a ViewGroup ends the chain.
        val group = current as? ViewGroup ?: break
        current = null
        // 后画的在上面，从后往前找
        for (i in group.childCount - 1 downTo 0) {
            val child = group.getChildAt(i)
            if (child.visibility == View.VISIBLE && contains(child, x, y)) {
                current = child
                break
            }
        }
    }
    return result
}

/**
 * Edges follow a half-open range: a view at x=100 with width 50 covers x 100 to 149.
 */
private fun contains(view: View, x: Int, y: Int): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return x >= location[0] && x < location[0] + view.width && y >= location[1] && y < location[1] + view.height
}

/**
 * 点击位置上各层 view 设置过的打点参数（Tracker.viewParams），里层的覆盖外层的
 */
fun collectViewParams(view: View, ev: MotionEvent): MutableMap<String, Any?> {
    val params = HashMap<String, Any?>()
    for (v in viewsUnder(view, ev)) {
        // The chain runs outer to inner, so an inner view's value for the same key overwrites the
        // outer one.
        Tracker.viewParams[v]?.let { params.putAll(it) }
    }
    return params
}

/**
 * 找到被点的 view：触点下最里层的可点击 view（或列表本身），没有返回 null
 */
fun findClickView(view: View, ev: MotionEvent): ClickView? {
    // lastOrNull picks the deepest match. A disabled clickable view is skipped, so an enabled
    // clickable ancestor can be chosen instead.
    val target = viewsUnder(view, ev).lastOrNull { (it.isClickable || it is AdapterView<*>) && it.isEnabled } ?: return null
    val clickView = ClickView(target, viewTreeOf(target))
    if (target.id != View.NO_ID) clickView.setElementId(target.context.getResourceName(target.id))
    if (target is TextView) clickView.setLabel(target.text?.toString() ?: "")
    clickView.setParentView(target.parent as? View)
    return clickView
}

/**
 * view 在窗口里的路径，如 DecorView/LinearLayout[0]/Button[1]
 */
private fun viewTreeOf(view: View): String {
    val parent = view.parent
    val name = view.javaClass.simpleName
    // Recursion stops at a parent that is not a ViewGroup, such as the window's view root above
    // DecorView. Each index is the view's position among its parent's children.
    return if (parent is ViewGroup) "${viewTreeOf(parent)}/$name[${parent.indexOfChild(view)}]" else name
}
