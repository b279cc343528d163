package com.torbelor.psmaster.doutu;

/**
 * BuguaRecyclerViewAdapter 的一项：getViewType 为注册时的类型 id，bindViewHolder 在绑定后调用
 */
public interface IBuguaListItem {
    int getViewType();

    void bindViewHolder(BuguaViewHolder holder);
}
