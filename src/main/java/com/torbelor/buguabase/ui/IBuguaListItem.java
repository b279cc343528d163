package com.torbelor.buguabase.ui;

/**
 * BuguaRecyclerViewAdapter中的一个item
 */
public interface IBuguaListItem {
    /**
     * item的类型，也是在Builder中注册layout时使用的key
     */
    int getViewType();

    /**
     * 在item的变量绑定之前调用，可以在这里直接操作View
     */
    void bindViewHolder(BuguaViewHolder holder);
}
