/*
 * Binds an ImageToolbar.IconItem to a row made of a root LinearLayout, an icon and a title. The
 * item's icon and title resources are applied, and root taps go to the item's onClick. setItem
 * registers the item as observable slot 0 and sets dirty bit 0x1; invalidateAll sets bit 0x2. A
 * whole-object change notification from the item also sets bit 0x1. executeBindings takes the bits
 * under lock and rewrites all three views when either bit is set.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.smearphoto.ImageToolbar;

public class ItemIconBindingImpl extends ItemIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;
    /**
     * Starts at -1, so everything is pending until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemIconBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views: root LinearLayout at index 0, icon at 1 and title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIconBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 174 routes to setItem. Any other id returns false.
        if (174 == variableId) {
            setItem((ImageToolbar.IconItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ImageToolbar.IconItem Item) {
        // Puts Item in slot 0, replacing any earlier registration, so its notifications reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 triggers a rebind; the library uses 0 to mean all properties
                // changed. Changes to a single named property return false and are ignored.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageToolbar.IconItem item = mItem;
        // These defaults are what get bound when the item is null: resource 0 for the icon, no
        // title change and a null click listener.
        int itemIconRes = 0;
        int itemTitleRes = 0;
        android.view.View.OnClickListener itemOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemIconRes = item.getIconRes();
                    itemTitleRes = item.getTitleRes();
                    // Creates the listener once and then only repoints it. setValue returns the
                    // listener itself here, because item is not null.
                    itemOnClickListener = (((mItemOnClickAndroidViewViewOnClickListener == null) ? (mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnClickAndroidViewViewOnClickListener).setValue(item));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.setImageResource(this.icon, itemIconRes);
            // A zero title resource skips setText, so the title keeps its previous text.
            if (itemTitleRes != 0) {
                this.title.setText(itemTitleRes);
            }
            // A null listener clears any earlier click handler on the row.
            this.mboundView0.setOnClickListener(itemOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ImageToolbar.IconItem value;
        public OnClickListenerImpl setValue(ImageToolbar.IconItem value) {
            this.value = value;
            // Returns null for a null item, so the caller can pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the item given in the most recent setValue.
            value.onClick(arg0); 
        }
    }
}
