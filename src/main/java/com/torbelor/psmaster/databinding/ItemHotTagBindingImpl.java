/*
 * Binds a hot-search tag model to a single TextView: the model's text becomes the label and a tap
 * goes to the model's onItemClick. setVm and invalidateAll mark dirty bits (0x1 model replaced,
 * 0x2 full rebind) and request a rebind. executeBindings takes and clears the bits under lock and
 * then updates the view. The model is not observed, so edits inside it need another setVm or
 * invalidateAll to appear.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

public class ItemHotTagBindingImpl extends ItemHotTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Looks up mVm at click time, so a model swapped in later receives taps even before the next
     * binding pass. A null model makes the tap a no-op.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final com.torbelor.psmaster.search.SearchFragment.TagVm vm = mVm;
            if (vm != null) {
                vm.onItemClick(v);
            }
        }
    };

    /**
     * Starts at zero; the constructor's invalidateAll sets it to 0x2 so the first pass binds.
     */
    private long mDirtyFlags;

    public ItemHotTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers exactly one view, the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemHotTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 174 is vm.
        if (174 == variableId) {
            setVm((com.torbelor.psmaster.search.SearchFragment.TagVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.search.SearchFragment.TagVm vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final com.torbelor.psmaster.search.SearchFragment.TagVm vm = mVm;
        // A null model skips both writes, leaving the previous text and listener on the view.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            this.mboundView0.setOnClickListener(itemClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, vm.getText());
        }
    }
}
