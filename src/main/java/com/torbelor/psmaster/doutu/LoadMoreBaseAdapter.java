/*
 * Base for list adapters that take either a whole replacement or an appended page through setData
 * and appendItems; each subclass overrides only the operations it supports.
 */
package com.torbelor.psmaster.doutu;

import android.support.v7.widget.RecyclerView;

/**
 * 可加载更多的列表 Adapter 的基类，LoadMoreAdapterWrapper 通过它给被包装的 Adapter 设置数据
 */
public abstract class LoadMoreBaseAdapter<DATA_TYPE> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 换掉全部数据。用到的子类要覆盖它
     */
    public void setData(DATA_TYPE data) {
        // An unsupported call fails with the subclass name, e.g. "ModuleLatestAdapter.setData",
        // because that adapter overrides only appendItems.
        throw new UnsupportedOperationException(getClass().getSimpleName() + ".setData");
    }

    /**
     * 在已有数据后追加。用到的子类要覆盖它
     */
    public void appendItems(DATA_TYPE data) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + ".appendItems");
    }
}
