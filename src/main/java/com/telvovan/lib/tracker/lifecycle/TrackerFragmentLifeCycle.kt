/*
 * Reports an enter event when a fragment becomes the visible page. Resume and pause keep a weak
 * list of resumed fragments. A resumed fragment is tracked only if it and every ancestor are shown
 * and user-visible, it is not ignored, and it is not a DialogFragment. On attach, the ViewPager
 * whose FragmentPagerAdapter holds the fragment gets a page listener, so swiping tracks the newly
 * selected page. trackFragment writes the same shared Tracker fields as the activity tracker and
 * keeps current and already-tracked state to avoid repeat events.
 */
package com.telvovan.lib.tracker.lifecycle

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import com.telvovan.lib.tracker.Tracker
import com.telvovan.lib.tracker.utils.isBlacklisted
import com.telvovan.lib.tracker.utils.pageUrlOf
import com.telvovan.lib.tracker.utils.refPageNameOf
import com.telvovan.lib.tracker.utils.sourceUrlOf
import java.lang.ref.WeakReference
import java.util.WeakHashMap

open class TrackerFragmentLifeCycle : FragmentManager.FragmentLifecycleCallbacks(), ITrackerFragmentVisible {

    /**
     * Weakly held resumed fragments. The page listener searches them to find the fragment shown at
     * a pager position.
     */
    private val resumedFragments = ArrayList<WeakReference<Fragment>>()
    /**
     * Holds only true values for fragments already reported. A pause or a swipe away removes the
     * entry, so the next appearance is reported again.
     */
    private val trackedFragments = WeakHashMap<Fragment, Boolean>()
    /**
     * At most one listener per pager. A listener also finds its own pager here by matching itself
     * as the value.
     */
    private val viewPagerListeners = WeakHashMap<ViewPager, ViewPager.OnPageChangeListener>()
    /**
     * Cleared on pause, so the same fragment is reported again after it resumes.
     */
    private var currentFragment: WeakReference<Fragment>? = null

    override fun onFragmentPaused(fm: FragmentManager?, fragment: Fragment?) {
        for (reference in resumedFragments) {
            if (reference.get() == fragment) {
                resumedFragments.remove(reference)
                break
            }
        }
        trackedFragments.remove(fragment)
        if (currentFragment?.get() == fragment) currentFragment = null
    }

    override fun onFragmentResumed(fm: FragmentManager?, fragment: Fragment?) {
        fragment?.let { resumedFragments.add(WeakReference(fragment)) }
        // A FragmentPagerAdapter sets userVisibleHint false on its off-screen pages, so only the
        // shown page is tracked on resume. Later swipes are handled by the page listener.
        fragment?.takeIf { isVisibleInHierarchy(it) && !isFragmentIgnored(it) && isFragmentVisible(it) }
                ?.takeIf { it !is DialogFragment }?.also {
                    this.trackFragment(it)
                }
    }

    override fun onFragmentAttached(fm: FragmentManager?, fragment: Fragment?, context: Context?) {
        super.onFragmentAttached(fm, fragment, context)
        // This runs on attach, before the fragment has a view, so only pagers already in the
        // activity's view tree can be found.
        watchViewPagerOf(fragment)
    }

    private fun isFragmentVisible(fragment: Fragment): Boolean {
        // False when the fragment was hidden by a transaction or marked not user-visible.
        return !fragment.isHidden && fragment.userVisibleHint
    }

    private fun isFragmentIgnored(fragment: Fragment): Boolean {
        return fragment is ITrackerIgnore && fragment.isTrackingIgnored()
    }

    /**
     * Walks up the parent chain. Example: a child of a hidden parent, or of an off-screen pager
     * page, returns false even if the child itself is shown.
     */
    private fun isVisibleInHierarchy(fragment: Fragment): Boolean {
        val parent = fragment.parentFragment
        if (parent == null) return true
        return !parent.isHidden && parent.userVisibleHint && isVisibleInHierarchy(parent)
    }

    private fun watchViewPagerOf(fragment: Fragment?) {
        if (fragment == null) return
        // android.R.id.content is the activity's content frame. Its first child is the layout root
        // set by setContentView, which is where the search starts.
        val activityContent = fragment.activity?.findViewById<View?>(android.R.id.content)
        val fragmentRoot = if (activityContent is ViewGroup) activityContent.getChildAt(0) else null
        findPagerContaining(fragmentRoot, fragment)?.apply { registerPageListener(this) }
    }

    private fun findPagerContaining(view: View?, fragment: Fragment): ViewPager? {
        // A leaf view ends this branch of the search.
        if (view !is ViewGroup) return null
        // Searches depth first, returning the first pager whose FragmentPagerAdapter shows this
        // fragment at some index: it tags the page it adds there with the pager id and item id
        // (getItem would build a new fragment). A child fragment's pager is the one its parent's
        // view holds by that id, as pagers nested in a page may share the id.
        for (i in 0..view.childCount - 1) {
            val child = view.getChildAt(i)
            if (child is ViewPager) {
                val adapter = child.adapter
                if (adapter is FragmentPagerAdapter) {
                    // This is the last index. An adapter with count 0 gives the empty range 0..-1,
                    // so no page is checked.
                    val pageCount = adapter.count - 1
                    for (j in 0..pageCount) {
                        if (fragment.tag == "android:switcher:${child.id}:${adapter.getItemId(j)}" &&
                                (fragment.parentFragment?.view?.findViewById<View>(child.id) ?: child) == child) {
                            return child
                        }
                    }
                }
            }
            // The pager itself is also searched, so pagers nested inside its pages can be found.
            val recursiveLookup = findPagerContaining(child, fragment)
            if (recursiveLookup != null) {
                return recursiveLookup
            }
        }
        return null
    }

    private fun registerPageListener(pager: ViewPager) {
        // Many fragments attach to the same pager, but it gets only one listener.
        if (viewPagerListeners.containsKey(pager)) return
        val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(selected: Int) {
                // The listener holds no pager of its own, so it scans the map for the entry whose
                // value is itself. It stops after the first match.
                viewPagerListeners.entries.forEach {
                    if (it.value == this) {
                        val adapter = it.key.adapter
                        if (adapter is FragmentPagerAdapter) {
                            val count = adapter.count - 1
                            for (i in 0..count) {
                                // The page shown at i is the resumed fragment in this pager that
                                // carries its tag; a position without one is skipped.
                                val tag = "android:switcher:${it.key.id}:${adapter.getItemId(i)}"
                                val fragment = resumedFragments.mapNotNull { ref -> ref.get() }
                                        .firstOrNull { page -> page.view?.parent == it.key && page.tag == tag } ?: continue
                                // Example: with pages 0 to 2 and page 1 selected, page 1 is
                                // tracked while pages 0 and 2 lose their tracked mark. Swiping
                                // back to 0 then reports it again.
                                if (i == selected) {
                                    trackFragment(fragment)
                                } else {
                                    trackedFragments.remove(fragment)
                                }
                            }
                        }
                        return
                    }
                }
            }
        }
        pager.addOnPageChangeListener(pageListener)
        viewPagerListeners[pager] = pageListener
    }

    private fun trackFragment(fragment: Fragment) {
        // The current fragment is set before the blacklist check, like activities, so a
        // blacklisted fragment still becomes current.
        if (currentFragment?.get() == fragment) return
        currentFragment = WeakReference(fragment)

        // Even if another fragment became current in between, a fragment already reported stays
        // silent until it is paused or paged away.
        if (trackedFragments[fragment] == true) return
        val blacklisted = isBlacklisted(fragment.javaClass.canonicalName)
        if (blacklisted) return
        val sourceUrl = sourceUrlOf(fragment)
        // The old values are copied before they are overwritten, in the same order as for
        // activities.
        Tracker.previousSessionId = Tracker.sessionId
        Tracker.sourceUrl = Tracker.pageName
        Tracker.sessionId = sourceUrl
        Tracker.pageName = fragment.javaClass.canonicalName
        Tracker.pageUrl = pageUrlOf(fragment)
        val parentFragment = fragment.parentFragment
        val refPageUrl: String
        var refPageName = ""

        // refPageUrl is the parent fragment's class name for a nested fragment. Otherwise it is
        // the hosting activity's class name, or empty when the fragment has no activity.
        if (parentFragment != null) {
            refPageName = sourceUrlOf(parentFragment)
            refPageUrl = parentFragment.javaClass.canonicalName
        } else {
            val fragmentActivity = fragment.activity
            if (fragmentActivity != null) {
                refPageName = sourceUrlOf(fragmentActivity)
                refPageUrl = fragmentActivity.javaClass.canonicalName
            } else {
                refPageUrl = ""
            }
        }
        Tracker.refPageName = refPageName
        Tracker.refPageUrl = refPageUrl
        Tracker.refPageName = refPageNameOf(fragment)
        // Null when the fragment has no context or does not implement ITrackerHelper.
        Tracker.trackEnter(fragment.context?.let { (fragment as? ITrackerHelper)?.getExtraParams(it) })
        // The mark is set only after the enter event, so a blacklisted fragment is never marked.
        trackedFragments[fragment] = true
    }

}
