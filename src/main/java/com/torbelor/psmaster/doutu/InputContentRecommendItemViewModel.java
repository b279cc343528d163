/*
 * List item holding one recommended text; clicking it writes that text into the input view it was
 * given, replacing the current text.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import com.torbelor.psmaster.R;

public class InputContentRecommendItemViewModel implements IBuguaListItem {
    private final String text;
    private final InputContentContract.View view;

    public InputContentRecommendItemViewModel(String text,
                                              InputContentContract.View view) {
        this.text = text;
        this.view = view;
    }

    @Override
    public int getViewType() {
        return R.id.vm_animate_text_recommend_item;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {

    }

    /**
     * The parameter is the clicked widget; the text goes to the stored contract view.
     */
    public void onItemClick(View view) {
        this.view.setText(text);
    }

    public String getText() {
        return text;
    }
}
