/*
 * Binds a MessageView.MessageItem to a message row: avatar, user name, action text, time, reply
 * text, attached image and a row click. The model is not observed, so the row rebinds only when
 * setVm or invalidateAll sets a dirty bit and requests a rebind. executeBindings first reads every
 * value from the model into locals, keeping null or 0 when there is no model. It then writes them
 * all to the views in one block. A reused OnClickListenerImpl forwards row clicks to the current
 * model.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.BR;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The row root is index 0 of the bound views and carries the item click listener.
     */
    @NonNull
    private final View mboundView0;
    // listeners
    private OnClickListenerImpl mVmOnItemClick;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; no bit is used for property changes.
     */
    private long mDirtyFlags;

    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven bound views: the root at index 0 and the six public views at indexes 1
        // to 6, in constructor order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is registered.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (SimpleDraweeView) bindings[6]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.userName.setTag(null);
        this.actionText.setTag(null);
        this.time.setTag(null);
        this.text.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 174 is vm.
        if (174 == variableId) {
            setVm((com.torbelor.psmaster.message.MessageView.MessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torbelor.psmaster.message.MessageView.MessageItem vm) {
        // No registration happens here, so property changes of the item do not rebind the row;
        // setting a new item, or the same one again, does.
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable is registered in any slot.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared under the lock, a setVm during the bind sets a fresh
            // bit and schedules another pass.
            mDirtyFlags = 0;
        }
        final com.torbelor.psmaster.message.MessageView.MessageItem vm = mVm;
        OnClickListenerImpl vmOnItemClick = null;
        String vmMessageUserAvatar = null;
        String vmMessageUserName = null;
        String vmActionText = null;
        String vmTime = null;
        String vmText = null;
        // These defaults stay when the model is null: texts and images get null, and both
        // visibilities get 0, which is View.VISIBLE.
        int vmReplyVisibility = 0;
        String vmMessageImage = null;
        int vmBodyVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // The listener is created once and retargeted at this model; without a model,
                // vmOnItemClick stays null and the row loses its click listener.
                vmOnItemClick = (mVmOnItemClick == null ? (mVmOnItemClick = new OnClickListenerImpl()) : mVmOnItemClick).setValue(vm);
                // A message with no user gives a null avatar URL and a null name.
                vmMessageUserAvatar = vm.getMessage().getUser() == null ? null : vm.getMessage().getUser().getAvatar();
                vmMessageUserName = vm.getMessage().getUser() == null ? null : vm.getMessage().getUser().getName();
                vmActionText = vm.getActionText();
                vmTime = vm.getTime();
                vmText = vm.getText();
                vmReplyVisibility = vm.getReplyVisibility();
                vmMessageImage = vm.getMessage().getImage();
                vmBodyVisibility = vm.getBodyVisibility();
            }
        }
        // Runs on the same condition as the read block, so every view gets a value on each bind,
        // null included, and stale row content is replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(vmOnItemClick);
            com.torbelor.psmaster.DataBindingAdapters.bindImageUrlNoResize(this.avatar, vmMessageUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, vmMessageUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, vmActionText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, vmTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, vmText);
            // Visibility comes straight from the model as a View constant; for example, View.GONE
            // hides the reply text.
            this.text.setVisibility(vmReplyVisibility);
            com.torbelor.psmaster.DataBindingAdapters.bindImageUrlNoResize(this.image, vmMessageImage);
            this.image.setVisibility(vmBodyVisibility);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Holds the item click target for the current pass.
         */
        private com.torbelor.psmaster.message.MessageView.MessageItem value;
        public OnClickListenerImpl setValue(com.torbelor.psmaster.message.MessageView.MessageItem value) {
            this.value = value;
            // Returning null for a null model lets the caller pass null to setOnClickListener,
            // which leaves the view without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the item most recently given to setValue.
            this.value.onItemClick(arg0);
        }
    }
}
