/*
 * Wraps a data-binding object as a RecyclerView holder whose item view is the binding's root, so a
 * rebind reuses the same binding instead of finding views again.
 */
package com.torbelor.buguabase.ui;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 持有item的binding，重新绑定时不用再查找View
 */
public class BuguaViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BuguaViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
