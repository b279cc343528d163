/*
 * A LinearLayoutManager whose smooth scrolls use a LinearSmoothScroller that takes its final
 * offset from the current snapType, while plain scrollToPosition keeps the normal behaviour.
 */
package com.torbelor.buguabase.ui.snappysmoothscroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * smoothScrollToPosition时按SnapType停靠的LinearLayoutManager
 */
public class SnappyLinearLayoutManager extends LinearLayoutManager {
    private SnapType snapType = SnapType.VISIBLE;

    public SnappyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSnapType(SnapType snapType) {
        this.snapType = snapType;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // snapType is read each time an offset is computed, not when the scroller is
                // built, and the returned dt is the pixel shift applied to the view; for example,
                // START with boxStart 0 and viewStart 300 returns -300.
                switch (snapType) {
                    case START:
                        return boxStart - viewStart;
                    case END:
                        return boxEnd - viewEnd;
                    // Integer division truncates both halves; for example, box 0..1000 and view
                    // 300..501 give 500 - 400 = 100.
                    case CENTER:
                        // item的中心对齐RecyclerView的中心
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    // VISIBLE falls back to LinearSmoothScroller's own rule, which is driven by
                    // snapPreference.
                    default:
                        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
