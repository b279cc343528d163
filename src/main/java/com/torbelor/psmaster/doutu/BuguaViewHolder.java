/*
 * Wraps a data-binding object as a RecyclerView holder whose item view is the binding's root,
 * keeping the binding for later access.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

class BuguaViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BuguaViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
