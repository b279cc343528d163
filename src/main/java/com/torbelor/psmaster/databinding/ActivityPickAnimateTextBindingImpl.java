/*
 * Concrete binding for the animated-text screen: it maps the layout's views, observes the view
 * model, and enables the animated text view only while the model reports its preview ready.
 * setViewModel and the model's property callbacks set bits in dirtyFlags and request a rebind, and
 * executeBindings later takes the bits and applies them. Bit 0x1 marks the model replaced or
 * wholly changed, 0x2 one property change, and 0x4 a full refresh.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel;

public class ActivityPickAnimateTextBindingImpl extends ActivityPickAnimateTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdSparseArray;

    static {
        includedLayouts = null;
        // Gives each view id its slot in the array that mapBindings fills; slots 0 and 1, the root
        // and the animated text view, are located by their binding tags instead.
        viewIdSparseArray = new SparseIntArray();
        viewIdSparseArray.put(R.id.title_container, 2);
        viewIdSparseArray.put(R.id.txt_title, 3);
        viewIdSparseArray.put(R.id.menu, 4);
        viewIdSparseArray.put(R.id.content_frame, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivityPickAnimateTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, includedLayouts, viewIdSparseArray));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        switch (variableId) {
            // Only id 3 sets the view model; any other id is reported as not handled.
            case 3: {
                setViewModel((AnimateTextPreviewViewModel) value);
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the bits in one locked step means a change flagged while the views
        // update sets fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel viewModel = this.viewModel;

        boolean viewModelIsPreviewReady = false;
        // If the model is null, the flag stays false and the view is disabled.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.isPreviewReady
                viewModelIsPreviewReady = viewModel.isPreviewReady();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.animateTextView.setEnabled(viewModelIsPreviewReady);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit, which the 0x7 mask in
            // executeBindings picks up.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private ActivityPickAnimateTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed view model, at slot 0.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.animateTextView.setTag(null);
        setRootTag(root);
        // rebind dirty flag var
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AnimateTextPreviewViewModel viewModel) {
        // Moves the change listener from the old model to the new one at local field 0, so
        // onFieldChange hears its changes.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.animateTextPreviewVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onViewModelChanged((AnimateTextPreviewViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed. Id 128 sets bit 0x2. Either bit makes
        // executeBindings read isPreviewReady again, and any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 128) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
