/*
 * Shows a TemplateItem's bookmark text in mboundView1 and hands the frame and image views, found
 * by id, to the base class. setVm registers the item as observed field 0 and marks bit 0x1.
 * onFieldChange marks 0x2 for notifications with field id 0 or 13, and invalidateAll marks 0x4.
 * executeBindings re-reads the bookmark text when any of these bits is set.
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

public class ItemTemplateBindingImpl extends ItemTemplateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the two view ids to binding slots 2 and 3, after the root at 0 and the text view at
        // 1, so mapBindings needs 4 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.image, 3);
    }

    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Starts at 0; the constructor's invalidateAll sets 0x4 so the first pass binds.
     */
    private long mDirtyFlags;

    public ItemTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 come from the id map above and become the base class's frame and image.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (com.torbelor.psmaster.view.ResizeDraweeView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 174 is vm.
        if (174 == variableId) {
            setVm((com.torbelor.psmaster.template.TemplateView.TemplateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.template.TemplateView.TemplateItem vm) {
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 13 is bookmark.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 13)) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Notifications with other field ids, or from any other slot, are ignored and request no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final com.torbelor.psmaster.template.TemplateView.TemplateItem vm = mVm;
        // Stays null when the item is null, so the text view is cleared rather than left showing
        // an old bookmark.
        String vmBookmarkText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmBookmarkText = vm.getBookmarkText();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmBookmarkText);
        }
    }
}
