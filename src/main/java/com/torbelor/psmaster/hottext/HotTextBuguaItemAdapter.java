/*
 * Turns each hot-text string into a HotTextViewModel row. Every row built by one adapter shares
 * the same injected click listener, so all taps land in one handler that receives the tapped text.
 */
package com.torbelor.psmaster.hottext;

import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.hottext.HotTextContract;

import javax.inject.Inject;

/**
 * 把热门文字转换为列表项
 */
public class HotTextBuguaItemAdapter implements IBuguaListItemAdapter<String, HotTextContract.Presenter> {
    private final HotTextViewModel.ITextClickListener listener;

    @Inject
    public HotTextBuguaItemAdapter(HotTextViewModel.ITextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IBuguaListItem toListItem(String text, HotTextContract.Presenter presenter) {
        return new HotTextViewModel(text, listener);
    }
}
