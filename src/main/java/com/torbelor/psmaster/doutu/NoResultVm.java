/*
 * A full-width list row for a search with no results. Its view type is the no-result layout.
 * Binding only makes the row span every column when the list uses a staggered grid. The title and
 * subtitle are fixed at construction and read through the getters.
 */
package com.torbelor.psmaster.doutu;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.R;

/**
 * 搜索没有结果时的整行提示
 */
public class NoResultVm implements IBuguaListItem {
    private final String title;
    private final String subtitle;

    public NoResultVm(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getViewType() {
        return R.layout.item_search_no_result_new;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        View root = holder.getBinding().getRoot();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // Only a StaggeredGridLayoutManager's params are changed, and other layout managers are
        // left alone. The params are set again so that the full span is applied to the row.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            root.setLayoutParams(params);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
