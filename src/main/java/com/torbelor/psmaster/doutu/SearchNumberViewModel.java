/*
 * Header list item that shows the searched keyword and the total result count from a SearchNumber.
 * It is bound to the item_search_number layout under its view type id.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemSearchNumberBinding;

/**
 * 搜索数量
 */

public class SearchNumberViewModel implements IBuguaListItem {

    private final Context context;
    private final SearchNumber searchNumber;
    private ItemSearchNumberBinding binding;

    public SearchNumberViewModel(Context context, SearchNumber searchNumber) {
        this.context = context;
        this.searchNumber = searchNumber;
    }

    @Override
    public int getViewType() {
        return R.id.vm_topic_search_number;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        // The binding is kept for this item. In a staggered grid the row is set to full span so
        // the header crosses every column, and setLayoutParams is called again so the changed flag
        // is applied on the next layout.
        binding = (ItemSearchNumberBinding) holder.getBinding();
        View root = binding.getRoot();
        ViewGroup.LayoutParams params = root.getLayoutParams();

        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            root.setLayoutParams(params);
        }
    }

    public String getTitle() {
        return context.getResources().getString(R.string.topic_search_number_1, searchNumber.getKeyword());
    }

    public String getCountText() {
        // String concatenation turns the total into text, so 42 becomes "42".
        return searchNumber.getTotal() + "";
    }

    public int getCount() {
        return searchNumber.getCount();
    }

    public String getLabel() {
        return searchNumber.getLabel();
    }
}
