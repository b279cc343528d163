/*
 * Holds a MainActivity.ViewModel without binding it to any view. The constructor maps only the
 * root, clears its tag and invalidates. setViewModel just stores the reference. executeBindings
 * only resets the dirty flags, so a pass changes no views. Nothing is registered as observable,
 * and onFieldChange always returns false.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torbelor.psmaster.main.MainActivity;

/**
 * This layout has no binding expressions. The view model is only held, so executeBindings just
 * clears the dirty flags.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The constructor sets this to -1 so it reads as pending, and invalidateAll then sets 0x2;
     * only executeBindings brings it to zero.
     */
    private long mDirtyFlags;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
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
        // Returns false for every id, so the view model can only be supplied through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainActivity.ViewModel viewModel) {
        // Only stores the reference: it sets no dirty bit, registers no observer and requests no
        // rebind, since no binding pass reads the view model.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit; this is the whole pass.
            this.mDirtyFlags = 0x0L;
        }
    }
}
