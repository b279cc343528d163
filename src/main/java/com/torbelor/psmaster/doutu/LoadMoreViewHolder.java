/*
 * Holds the loading, no-more and error frames of a load-more footer view, found once by id in the
 * constructor so that binding code can switch their visibility.
 */
package com.torbelor.psmaster.doutu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.torbelor.psmaster.R;

/**
 * 滚动到底部加载更多
 */
class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    FrameLayout loadingLayout, noMoreLayout, errorLayout;

    public LoadMoreViewHolder(View view) {
        super(view);
        loadingLayout = (FrameLayout) view.findViewById(R.id.bugua_base_loading_more);
        noMoreLayout = (FrameLayout) view.findViewById(R.id.bugua_base_no_more);
        errorLayout = (FrameLayout) view.findViewById(R.id.bugua_base_load_error);
        FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
    }
}
