/*
 * SwipeRefreshLayout subclass with a setter that paints the layout's own background, plus a nested
 * listener type. Refresh behaviour is unchanged from SwipeRefreshLayout.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局；加载更多的底部由列表的 LoadMoreAdapterWrapper 显示
 */
public class CustomPullrefreshLayout extends SwipeRefreshLayout {
    private boolean isNoFooter;

    public CustomPullrefreshLayout(Context context) {
        super(context);
    }

    public CustomPullrefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsNoFooter(boolean isNoFooter) {
        this.isNoFooter = isNoFooter;
    }

    /**
     * 下拉露出的背景色
     */
    public void setShitBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Adds no methods, so any implementation can be passed straight to setOnRefreshListener.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
