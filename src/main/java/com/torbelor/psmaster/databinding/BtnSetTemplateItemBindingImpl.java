/*
 * Binds an observable TemplateEditPageItem to a button made of a root layout, a thumbnail and a
 * label. setTemplateItem subscribes to the item, so its own property notifications reach
 * onFieldChange. There each known property sets its own dirty bit: 0x1 for the whole item, 0x2 for
 * the placeholder and 0x4 for the image. invalidateAll uses 0x8. executeBindings clears the bits
 * under the lock and updates only the view groups whose mask matches. For example, an image
 * notification refreshes just the thumbnail URI.
 */
package com.torbelor.psmaster.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

public class BtnSetTemplateItemBindingImpl extends BtnSetTemplateItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts and no views found by id, so mapBindings fills all three slots from the
     * layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    // listeners
    private OnClickListenerImpl mClickListener;

    public BtnSetTemplateItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the thumbnail and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BtnSetTemplateItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setTemplateItem uses for the
        // item.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        // The root layout is kept privately; it receives the item's click listener.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so invalidateAll refreshes the
                // listener, label, image and placeholder together.
                mDirtyFlags = 0x8L;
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
        // Only variable id 174 is handled, and it routes to setTemplateItem; a value of another
        // class throws ClassCastException, and other ids return false.
        boolean variableSet = true;
            switch(variableId) {
                case 174 :
                    setTemplateItem((com.torbelor.psmaster.face.TemplateEditPageItem) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setTemplateItem(@Nullable com.torbelor.psmaster.face.TemplateEditPageItem TemplateItem) {
        // Moves observation from the previous item to the new one, or to none for null, so later
        // notifications from the item arrive as localFieldId 0.
        updateRegistration(0, TemplateItem);
        this.templateItem = TemplateItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // Bit 0x1 matches every group mask, so replacing the item rebinds everything.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((com.torbelor.psmaster.face.TemplateEditPageItem) object, fieldId);
        }
        return false;
    }
    // each observed property of the item marks its own dirty bit
    private boolean onItemChanged(com.torbelor.psmaster.face.TemplateEditPageItem TemplateItem, int fieldId) {
        // fieldId 0 sets the same bit as replacing the item, so every group rebinds. Returning
        // true reports the change as handled, and false for an unknown fieldId means no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        android.net.Uri templateItemImg = null;
        java.lang.String templateItemLabel = null;
        int templateItemPlaceholder = 0;
        com.torbelor.psmaster.face.TemplateEditPageItem templateItem = this.templateItem;
        com.torbelor.psmaster.databinding.BtnSetTemplateItemBindingImpl.OnClickListenerImpl templateItemOnClickAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits, so any dirty state enters here, and the masks below choose
        // which getters run.
        if (((dirtyFlags & 0xfL) != 0)) {


                // 0x9 is item replaced or invalidate: only then are the listener and label
                // re-read, and property bits 0x2 and 0x4 leave them alone.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (templateItem != null) {
                        templateItemOnClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(templateItem));
                        templateItemLabel = templateItem.getLabel();
                    }
                }
                // 0xd is 0x1, 0x4 and 0x8. A notification for fieldId 77 sets 0x4 only, which
                // passes this test and fails 0x9 and 0xb, so only the image is refreshed.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (templateItem != null) {
                        templateItemImg = templateItem.getImage();
                    }
                }
                // 0xb is 0x1, 0x2 and 0x8, so a fieldId 4 notification refreshes the placeholder
                // alone.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (templateItem != null) {
                        templateItemPlaceholder = templateItem.getPlaceholder();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // When both groups are dirty, the placeholder is applied before the image URI in the
            // same pass; a null item supplies placeholder 0.
            com.torbelor.buguabase.DataBindingAdapters.setPlaceholder(this.thumbnail, templateItemPlaceholder);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setImageUri(this.thumbnail, templateItemImg);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null item gives a null listener and null text, removing any click handler and
            // clearing the label.
            this.mRoot.setOnClickListener(templateItemOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, templateItemLabel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.face.TemplateEditPageItem value;
        /**
         * One instance is reused across binds and repointed at the current item each time.
         */
        public OnClickListenerImpl setValue(com.torbelor.psmaster.face.TemplateEditPageItem value) {
            this.value = value;
            // Returns null for a null item so that no listener is attached that would dereference
            // null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the item last passed to setValue.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
