/*
 * Placeholder list row that carries a code and a message fixed at construction and renders with
 * the item_empty_comment layout; neither value changes afterwards.
 */
package com.torbelor.psmaster.template.vm;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.psmaster.R;

public class EmptyItem extends BaseBuguaListItem implements IBuguaListItem {
    private int code;
    private String message;

    public EmptyItem(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int getViewType() {
        return R.layout.item_empty_comment;
    }
}
