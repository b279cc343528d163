/*
 * Watches a RecyclerView's scrolling and calls the load-more callback when scrolling comes to rest
 * with the last adapter item on screen. onScrolled records the highest visible position, and
 * onScrollStateChanged compares that stored value with the item count, so the check only sees
 * positions measured by an earlier onScrolled call. The layout manager kind is detected on the
 * first onScrolled and kept for the listener's lifetime.
 */
package com.torbelor.psmaster.doutu;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class OnRecScrollerListener extends RecyclerView.OnScrollListener {
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Highest visible adapter position from the latest onScrolled. It stays 0 until the first
     * scroll, so a one-item list already meets the end test (0 >= 1 - 1).
     */
    private int lastVisiblePosition;
    /**
     * Per-span buffer for the staggered case, sized to the span count on first use and then
     * refilled in place.
     */
    private int[] lastVisiblePositions;
    private ILoadMore loadMoreListener;
    private int scrollState = 0;

    public OnRecScrollerListener(ILoadMore loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Returns the largest entry, e.g. {7, 9, 8} gives 9. It needs at least one element because the
     * maximum is seeded from index 0.
     */
    private int findMaxValue(int[] values) {
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Calls loadMore only when the new state is 0 (RecyclerView.SCROLL_STATE_IDLE), the layout has
     * children, and the stored position is at or past the last index. Example: with 20 items, a
     * last visible position of 19 triggers and 18 does not. Every idle transition at the end fires
     * again.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // 停止滚动且最后一项可见时加载更多
        if (childCount > 0) {
            int lastPosition = this.lastVisiblePosition;
            int lastIndex = itemCount - 1;
            if (this.scrollState != 0 || lastPosition < lastIndex) {
                return;
            }
            this.loadMoreListener.loadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The type is detected once, so a later layout manager swap on the same RecyclerView still
        // uses the cached type.
        if (this.layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                this.layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                this.layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                this.layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (this.layoutManagerType) {
            case LINEAR:
                this.lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                return;
            case GRID:
                this.lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                return;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (this.lastVisiblePositions == null) {
                    this.lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(this.lastVisiblePositions);
                // Staggered spans end at different positions, so the greatest per-span last
                // position stands for the list's end.
                this.lastVisiblePosition = findMaxValue(this.lastVisiblePositions);
                return;
            default:
                return;
        }
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

}
