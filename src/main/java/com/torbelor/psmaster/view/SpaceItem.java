/*
 * A list item for a blank gap, holding a height in pixels and a colour, 0 (transparent) by
 * default, for the item_space layout.
 */
package com.torbelor.psmaster.view;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.psmaster.R;

/**
 * 列表中的一段空白，高度为像素，颜色默认透明
 */
public class SpaceItem extends BaseBuguaListItem {
    private final int height;
    private final int color;

    public SpaceItem(int height) {
        this(height, 0);
    }

    public SpaceItem(int height, int color) {
        this.height = height;
        this.color = color;
    }

    /**
     * The layout resource id itself serves as the view type.
     */
    @Override
    public int getViewType() {
        return R.layout.item_space;
    }

    public int getHeight() {
        return height;
    }

    public int getColor() {
        return color;
    }
}
