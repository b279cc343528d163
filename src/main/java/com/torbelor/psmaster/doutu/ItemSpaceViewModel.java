/*
 * Spacer list item that stores a span size for callers and, when bound inside a
 * StaggeredGridLayoutManager, stretches its root across every column.
 */
package com.torbelor.psmaster.doutu;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemDoutuSpaceBinding;

public class ItemSpaceViewModel implements IBuguaListItem {
    private int spanSize;

    public ItemSpaceViewModel(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getViewType() {
        return R.id.vm_item_space;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        View v = ((ItemDoutuSpaceBinding) holder.getBinding()).getRoot();
        ViewGroup.LayoutParams contentLayoutParams = v.getLayoutParams();
        // Other layout managers leave the params untouched; setting them again makes the full-span
        // change take effect in the next layout.
        if(contentLayoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) contentLayoutParams).setFullSpan(true);
            v.setLayoutParams(contentLayoutParams);
        }
    }

    public int getSpanSize() {
        return spanSize;
    }
}
