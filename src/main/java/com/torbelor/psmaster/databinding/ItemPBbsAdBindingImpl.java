/*
 * Places a PBBSAdViewModel's ad view inside a FrameLayout that is the row root. setVm and
 * invalidateAll set dirty bits and request a rebind. The model is not observed, so a change in
 * what getAdView returns shows only after setVm or invalidateAll runs again. executeBindings
 * empties the frame, then attaches the current ad view after detaching it from any previous
 * parent.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

/**
 * Puts the model's ad view, if one was loaded, into the row.
 */
public class ItemPBbsAdBindingImpl extends ItemPBbsAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; any nonzero value means a bind is
     * pending.
     */
    private long mDirtyFlags;

    public ItemPBbsAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemPBbsAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            setVm((com.torbelor.psmaster.ads.PBBSAdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.ads.PBBSAdViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False since nothing is registered for property callbacks.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared under the lock, a setVm during the bind sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0x0L;
        }
        final com.torbelor.psmaster.ads.PBBSAdViewModel vm = mVm;
        // A null model skips the pass, leaving whatever ad the frame already held.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            // The frame is cleared first, so a recycled row never shows an earlier ad beside the
            // new one, and a model with no ad view leaves the frame empty.
            this.mboundView0.removeAllViews();
            View adView = vm.getAdView();
            if (adView != null) {
                // A View can have only one parent, and addView throws if it already has one; when
                // another row showed the same ad view, the view moves here.
                if (adView.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) adView.getParent()).removeView(adView);
                }
                this.mboundView0.addView(adView);
            }
        }
    }
}
