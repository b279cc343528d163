/*
 * Row model that gives the item layout its text through getText. Its view type selects the
 * item_hot_text layout registered in HotTextFragment. A click hands the stored string, not a row
 * position, to the shared listener.
 */
package com.torbelor.psmaster.hottext;

import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.psmaster.R;

/**
 * 一条热门文字，点击时把文字交给 listener
 */
public class HotTextViewModel extends BaseBuguaListItem {
    private final String text;
    private final ITextClickListener listener;

    public HotTextViewModel(String text, ITextClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return R.id.vm_hot_line;
    }

    public String getText() {
        return text;
    }

    public void onItemClick(View view) {
        listener.onTextClick(text);
    }

    public interface ITextClickListener {
        void onTextClick(String text);
    }
}
