/*
 * A list item that holds one text string, passes it to its listener when tapped, and is drawn with
 * the item_smear_hot_text layout.
 */
package com.torbelor.psmaster.smearphoto;

import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.psmaster.R;

public class HotTextViewModel extends BaseBuguaListItem implements IBuguaListItem {
    private final String text;
    private final HotTextClickListener clickListener;

    public HotTextViewModel(String text, HotTextClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }

    public void onItemClick(View view) {
        // Needs a non-null listener, because the tap calls it without a check.
        clickListener.onTextClicked(text);
    }

    public String getText() {
        return text;
    }

    @Override
    public int getViewType() {
        // The layout id also serves as the view type, so all items of this class share one type.
        return R.layout.item_smear_hot_text;
    }

    public interface HotTextClickListener {
        void onTextClicked(String text);
    }
}
