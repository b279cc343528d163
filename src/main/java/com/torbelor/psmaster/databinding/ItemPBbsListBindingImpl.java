/*
 * Fills a row of seven views, a LinearLayout root and six children, from a PBBSListItem. setVm
 * registers the item as observable in slot 0, so a new item and any property change both set bit
 * 0x1 and request a rebind, while invalidateAll sets 0x2. executeBindings swaps the bits out under
 * the lock. When a bit is set and an item exists, it rewrites every text, the cover and the
 * listeners in one pass.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.BR;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds a PBBSListItem: title, author, cover, price, like text and the three click handlers.
 */
public class ItemPBbsListBindingImpl extends ItemPBbsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The bound views sit at indexes 0 to 6: the root at 0, then title 1, author 2, cover 3, price
     * 4, like text 5 and a contact control 6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final SimpleDraweeView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    /**
     * Bit 0x1 marks a new or changed item and 0x2 a full invalidation; any nonzero value means a
     * bind is pending.
     */
    private long mDirtyFlags;

    public ItemPBbsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemPBbsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which updateRegistration fills in setVm.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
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
            setVm((com.torbelor.psmaster.pbbs.PBBSListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.pbbs.PBBSListItem vm) {
        // Stops observing the old item and observes the new one, so changes to a replaced item no
        // longer touch this row.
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
        // Any change of the item (a like) rebinds the row.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared under the lock, a like that arrives mid-bind sets a
            // fresh bit and schedules another pass.
            mDirtyFlags = 0x0L;
        }
        final com.torbelor.psmaster.pbbs.PBBSListItem vm = mVm;
        // A null item skips the pass, so the row keeps its previous content and listeners.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            this.mboundView1.setText(vm.getTitle());
            this.mboundView2.setText(vm.getAuthor());
            String cover = vm.getCover();
            // A null cover clears the image; any other value is parsed into a Uri for the drawee
            // view.
            this.mboundView3.setImageURI(cover == null ? null : Uri.parse(cover));
            // Each listener is a new object that captures this pass's item, so clicks reach the
            // item bound last.
            this.mboundView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onImageClick(v);
                }
            });
            this.mboundView4.setText(vm.getPrice());
            // The like text is rewritten on every change the item reports, for example after a
            // like.
            this.mboundView5.setText(vm.getLikeText());
            this.mboundView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onLikeClick(v);
                }
            });
            // Only a listener is set on this view; its text comes from the layout.
            this.mboundView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onContactClick(v);
                }
            });
        }
    }
}
