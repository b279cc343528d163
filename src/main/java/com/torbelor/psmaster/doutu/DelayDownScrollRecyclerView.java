/*
 * Holds back nested pre-scrolling while the finger drags down, until that drag passes a distance
 * read from a dimension resource. Each ACTION_DOWN zeroes both counters, dispatchNestedPreScroll
 * adds every dy to them and decides whether to pass it on, and dispatchNestedFling reads the net
 * total to drop some flings.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbelor.psmaster.R;

/**
 * 手指向下拖动时，累计拖动超过 delayDistance 后才分发嵌套预滚动。
 */

public class DelayDownScrollRecyclerView extends RecyclerView {

    /**
     * Running dy since the last switch to downward dragging; negative values are downward travel
     * not yet passed on.
     */
    private int pendingScroll = 0;
    /**
     * Net dy since the touch went down, never reset mid-gesture; positive means the finger has
     * moved up overall.
     */
    private int totalScroll = 0;
    private int delayDistance;

    public DelayDownScrollRecyclerView(Context context) {
        super(context);
        readConfig(context);
    }

    public DelayDownScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readConfig(context);
    }

    public DelayDownScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readConfig(context);
    }

    /**
     * All three constructors call this, so the threshold is set however the view is created.
     */
    private void readConfig(Context context) {
        delayDistance = context.getResources().getDimensionPixelSize(R.dimen.scroll_down_delay_distance);
    }

    /**
     * When the net movement since touch down is upward, a fling with negative velocityY returns
     * false without reaching the parent; every other fling goes through.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (totalScroll > 0) {
            if (velocityY >= 0) {
                return super.dispatchNestedFling(velocityX, velocityY, consumed);
            }
            return false;
        }
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    /**
     * 方向变为 dy < 0 时 pendingScroll 复位，之后累加；
     * pendingScroll 在 [-delayDistance, 0) 之间时不分发。
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (dy < 0 && pendingScroll > 0) { // 向反方向滚动
            pendingScroll = 0;
        }
        // With delayDistance 30 and dy of -10 each frame, pendingScroll goes -10, -20, -30, all
        // held back, and the fourth frame at -40 is dispatched. A later positive dy while still in
        // range, such as -20 + 5 = -15, stays held back too.
        pendingScroll += dy;
        totalScroll += dy;
        if (pendingScroll < -delayDistance) {// 超过延迟距离
            return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }
        if (pendingScroll < 0) {// 延迟距离内不分发
            return false;
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new touch starts both counters from zero, here rather than in onTouchEvent,
            // since a clickable child may consume the down event.
            pendingScroll = 0;
            totalScroll = 0;
        }
        return super.dispatchTouchEvent(e);
    }
}
