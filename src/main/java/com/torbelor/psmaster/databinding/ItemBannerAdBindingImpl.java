/*
 * Binding for the banner ad item layout, whose root FrameLayout is the only bound view. A bitmask
 * of dirty flags, always changed inside synchronized blocks, records pending work: invalidateAll
 * sets one bit and requests a rebind, a whole-object change on local field 0 sets another, and
 * executeBindings clears the mask without writing to any view. hasPendingBindings reports whether
 * any bit is still set.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torbelor.psmaster.ads.TemplateCenterBannerAdViewModel;

public class ItemBannerAdBindingImpl extends ItemBannerAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemBannerAdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view slot from the root, since the layout has no includes and
        // no extra views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemBannerAdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // Slot 0 is the root FrameLayout; its tag is cleared so the binding can set the root tag
        // itself on the next line.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, separate from bit 0x1, which onChangeModel uses for
                // a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 129 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (129 == variableId) {
            setViewModel((TemplateCenterBannerAdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TemplateCenterBannerAdViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TemplateCenterBannerAdViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TemplateCenterBannerAdViewModel Model, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask makes hasPendingBindings return false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so the binding counts as pending before the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
