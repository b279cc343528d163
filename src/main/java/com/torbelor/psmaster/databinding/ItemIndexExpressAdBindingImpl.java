/*
 * Places an express ad's view into a FrameLayout container within a feed row. On each binding pass
 * the container's height is set from the model, its children are cleared, and the model's ad view
 * is moved into it. setVm sets dirty bit 0x1 and invalidateAll sets bit 0x2. The model is not
 * observed, so a new ad or height needs setVm again.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

public class ItemIndexExpressAdBindingImpl extends ItemIndexExpressAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the container's view id to slot 1 in the bindings array, so mapBindings finds it
        // without a binding tag.
        sViewsWithIds.put(R.id.express_ad_container, 1);
    }

    private long mDirtyFlags;

    public ItemIndexExpressAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views: the root at index 0 and the ad container at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemIndexExpressAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]);
        // Marks everything pending until invalidateAll narrows the flags to 0x2.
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
        boolean variableSet = true;
        // 174 is vm.
        if (174 == variableId) {
            setVm((com.torbelor.psmaster.main.DiscoverListFragment.ExpressAdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.main.DiscoverListFragment.ExpressAdViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final com.torbelor.psmaster.main.DiscoverListFragment.ExpressAdViewModel vm = mVm;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            // Only the height comes from the model; the width and any other layout parameters are
            // kept.
            android.view.ViewGroup.LayoutParams params = this.adContainer.getLayoutParams();
            params.height = vm.getHeight();
            this.adContainer.setLayoutParams(params);
            // Clears any ad left from an earlier binding before the current one is added.
            this.adContainer.removeAllViews();
            final View adView = vm.getAdView();
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // The ad view is therefore detached from wherever it sits, for example another
            // recycled row, before it is added here.
            if (adView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) adView.getParent()).removeView(adView);
            }
            this.adContainer.addView(adView);
        }
    }
}
