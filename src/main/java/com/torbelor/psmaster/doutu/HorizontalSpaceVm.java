/*
 * List item for a spacer row in a BuguaViewHolder-based list. Binding only adjusts layout params,
 * and the constructor's space value is exposed through getSpace.
 */
package com.torbelor.psmaster.doutu;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemHorizontalSpaceBinding;

public class HorizontalSpaceVm implements IBuguaListItem {
    private int space;

    public HorizontalSpaceVm(int space) {
        this.space = space;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        ItemHorizontalSpaceBinding binding = (ItemHorizontalSpaceBinding) holder.getBinding();

        View view = binding.getRoot();

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Under a StaggeredGridLayoutManager the row is made to span all columns; under other
        // layout managers the params are left as they are.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) params;
            staggeredLayoutParams.setFullSpan(true);

            // Setting the params again makes the view request a new layout with the changed span.
            view.setLayoutParams(staggeredLayoutParams);
        }
    }

    @Override
    public int getViewType() {
        // The resource id serves as the view type key.
        return R.id.vm_horizontal_space;
    }

    public int getSpace() {
        return space;
    }
}
