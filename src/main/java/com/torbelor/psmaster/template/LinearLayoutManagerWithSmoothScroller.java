/*
 * Vertical, non-reversed LinearLayoutManager whose smooth scrolls end with the target item aligned
 * to the top of the RecyclerView. Each smoothScrollToPosition call builds a fresh scroller that
 * asks the enclosing manager for the scroll direction and snaps to the start edge.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * smoothScrollToPosition 时把目标项滚到顶部
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller per call; startSmoothScroll stops any scroll still running from an
        // earlier call before starting this one.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager so the direction reflects its orientation and layout;
            // without it the scroller cannot tell which way the target lies.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // By default a downward scroll stops once the item shows at the bottom edge;
            // SNAP_TO_START carries it on until the item's top meets the list's top.
            return SNAP_TO_START;
        }
    }
}
