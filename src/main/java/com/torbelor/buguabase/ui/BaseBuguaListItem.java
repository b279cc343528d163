/*
 * A base for list items: it is observable through BaseObservable, gives no-op bind and full-span
 * hooks, and holds a selected flag. setSelected does not notify, so bound views do not refresh on
 * their own.
 */
package com.torbelor.buguabase.ui;

import android.databinding.BaseObservable;

/**
 * item的基类，可以通过notifyPropertyChanged通知绑定的View更新
 */
public abstract class BaseBuguaListItem extends BaseObservable implements IBuguaListItem {
    private boolean selected;

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
    }

    /**
     * 瀑布流中需要占满整行的item在这里设置
     */
    public void applyFullSpan(BuguaViewHolder holder) {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
