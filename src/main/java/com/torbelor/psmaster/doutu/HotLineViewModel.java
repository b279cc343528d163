/*
 * Holds one line of hot text as a list item. A click passes that text to the registered callback,
 * and the item reports an id resource as its view type.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import com.torbelor.psmaster.R;

public class HotLineViewModel implements IBuguaListItem{
    private final String text;
    private Callback callback;

    public HotLineViewModel(String text) {
        this.text = text;
    }

    /**
     * Clicks do nothing until setCallback has been called.
     */
    public void onClick(View view) {
        if (callback != null) {
            callback.onSelected(text);
        }
    }

    public String getText() {
        return text;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSelected(String text);
    }

    @Override
    public int getViewType() {
        return R.id.vm_hot_line;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder viewHolder) {

    }
}
