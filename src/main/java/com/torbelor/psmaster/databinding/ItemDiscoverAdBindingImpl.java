/*
 * Binds an AdViewModel to a discover ad row. Each binding pass sizes the image to the model's
 * height, loads the image URI, sets the title and attaches a click handler to the root. setVm and
 * invalidateAll set dirty bits under the instance lock and request a rebind, and executeBindings
 * consumes those bits.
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

public class ItemDiscoverAdBindingImpl extends ItemDiscoverAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids place the image at bindings[1] and the title at bindings[2], matching the
        // casts in the constructor, while the root sits at bindings[0].
        sViewsWithIds.put(R.id.discover_ad_image, 1);
        sViewsWithIds.put(R.id.discover_ad_title, 2);
    }

    private long mDirtyFlags;

    public ItemDiscoverAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDiscoverAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[2]);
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
            setVm((com.torbelor.psmaster.main.DiscoverListFragment.AdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.main.DiscoverListFragment.AdViewModel vm) {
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
        final com.torbelor.psmaster.main.DiscoverListFragment.AdViewModel vm = mVm;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            // Only the height of the image's existing layout params is changed. setLayoutParams
            // must then be called again so the new height takes effect, because editing the object
            // alone does not request a new layout.
            android.view.ViewGroup.LayoutParams params = this.image.getLayoutParams();
            params.height = vm.getHeight();
            this.image.setLayoutParams(params);
            this.image.setImageURI(vm.getImageUri());
            this.title.setText(vm.getTitle());
            // A new listener is attached on every pass and captures this pass's local vm. If mVm
            // later becomes null, the block is skipped, the old listener stays, and clicks still
            // reach the earlier model.
            getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vm.onClick2(view);
                }
            });
        }
    }
}
