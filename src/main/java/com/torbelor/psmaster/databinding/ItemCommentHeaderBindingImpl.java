/*
 * Binds a CommentHeader to a row made of a LinearLayout, a plain View and a TextView. setVm and
 * invalidateAll mark dirty bits and request a rebind. executeBindings later consumes those bits
 * and copies the background resource and the title into the views. Every access to the dirty flags
 * is guarded by the instance lock.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

public class ItemCommentHeaderBindingImpl extends ItemCommentHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Bit 0x1 means the vm changed and bit 0x2 means a full invalidation. executeBindings acts
     * when either bit is set, so a mask of 0x3 covers both.
     */
    private long mDirtyFlags;

    public ItemCommentHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCommentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
            // This is an assignment, not an OR, so a pending 0x1 bit is dropped. That loses
            // nothing, because 0x2 alone already passes the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 174 is vm.
        if (174 == variableId) {
            setVm((com.torbelor.psmaster.template.vm.CommentHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.template.vm.CommentHeader vm) {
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
            // Reading and clearing happen in one locked step. A setVm that arrives while the views
            // are being updated sets a fresh bit and gets its own pass.
            mDirtyFlags = 0x0L;
        }
        final com.torbelor.psmaster.template.vm.CommentHeader vm = mVm;
        // A null vm skips all updates, so the row keeps the background and title it showed before.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            this.mboundView1.setBackgroundResource(vm.getBackgroundRes());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vm.getTitle());
        }
    }
}
