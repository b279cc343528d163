/*
 * Keeps three observable view models bound to the views of a linear layout: one sets the text and
 * click handler of historyCount, one the visibility and click handler of historyImage, and one the
 * count on historyFrame plus the enabled state and click handler of historyTitle. Setters and
 * observed property changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits in one step and touches only the views whose inputs changed.
 * The recycler view is looked up by id but gets no bindings here.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.model.template.LocalFaceHistoryBtnCancelViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnDeleteViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnEditViewModel;
import com.torbelor.model.template.model.LocalFaceHistoryStatus;
import com.torbelor.psmaster.R;

public class FragmentLocalFaceHistoryBindingImpl extends FragmentLocalFaceHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler view has no binding expression, so it is found by id and placed in slot 5
        // of the six-slot bindings array.
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl mEditViewModelEditOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mCancelViewModelCancelFaceSelectedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDeleteViewModelDeleteOnClickAndroidViewViewOnClickListener;

    public FragmentLocalFaceHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1-4 are the bound views; 6 is the array size that makes
        // room for slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLocalFaceHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observer slots 0-2 that the setters register with
        // updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.historyFrame.setTag(null);
        this.historyImage.setTag(null);
        this.historyTitle.setTag(null);
        this.historyCount.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this single bit forces
                // all views to update on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, only this binding's own flags can be pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 55 edit view model, 38 cancel view model, 53 delete view model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (55 == variableId) {
            setEditViewModel((LocalFaceHistoryBtnEditViewModel) variable);
        }
        else if (38 == variableId) {
            setCancelViewModel((LocalFaceHistoryBtnCancelViewModel) variable);
        }
        else if (53 == variableId) {
            setDeleteViewModel((LocalFaceHistoryBtnDeleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditViewModel(@Nullable LocalFaceHistoryBtnEditViewModel EditViewModel) {
        // Slot 0 sends the model's property callbacks to case 0 of onFieldChange; passing a new
        // model moves the observer off the previous one.
        updateRegistration(0, EditViewModel);
        this.mEditViewModel = EditViewModel;
        synchronized(this) {
            // The lock matters because the setters and change callbacks write the flags while
            // executeBindings reads and clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.editVm);
        super.requestRebind();
    }
    @Override
    public void setCancelViewModel(@Nullable LocalFaceHistoryBtnCancelViewModel CancelViewModel) {
        updateRegistration(1, CancelViewModel);
        this.mCancelViewModel = CancelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cancelVm);
        super.requestRebind();
    }
    @Override
    public void setDeleteViewModel(@Nullable LocalFaceHistoryBtnDeleteViewModel DeleteViewModel) {
        updateRegistration(2, DeleteViewModel);
        this.mDeleteViewModel = DeleteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.deleteVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the binding that a rebind is needed; an unknown slot returns false
        // and nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeEditViewModel((LocalFaceHistoryBtnEditViewModel) object, fieldId);
            case 1 :
                return onChangeCancelViewModel((LocalFaceHistoryBtnCancelViewModel) object, fieldId);
            case 2 :
                return onChangeDeleteViewModel((LocalFaceHistoryBtnDeleteViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeEditViewModel(LocalFaceHistoryBtnEditViewModel object, int fieldId) {
        // Field id 0 means the whole object changed, so it is treated like setting a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCancelViewModel(LocalFaceHistoryBtnCancelViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteViewModel(LocalFaceHistoryBtnDeleteViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a change that arrives
            // mid-pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editViewModelDynStr = null;
        int cancelViewModelVisibility = 0;
        int deleteViewModelCount = 0;
        LocalFaceHistoryBtnEditViewModel editViewModel = mEditViewModel;
        LocalFaceHistoryBtnCancelViewModel cancelViewModel = mCancelViewModel;
        LocalFaceHistoryBtnDeleteViewModel deleteViewModel = mDeleteViewModel;
        OnClickListenerImpl editViewModelEditOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 cancelViewModelCancelFaceSelectedAndroidViewViewOnClickListener = null;
        boolean deleteViewModelEditing = false;
        OnClickListenerImpl2 deleteViewModelDeleteOnClickAndroidViewViewOnClickListener = null;

        // 0x89 is the edit model being replaced (0x1), its field 141 (0x8), or invalidate-all
        // (0x80).
        if ((dirtyFlags & 0x89L) != 0) {
                java.lang.Object editViewModelStatus = null;
                if (editViewModel != null) {
                    // read editViewModel.status
                    editViewModelStatus = editViewModel.getStatus();
                }
                // A null model leaves the status null, which is not NORMAL, so the text becomes
                // the done label.
                boolean editViewModelStatusNormal = editViewModelStatus == LocalFaceHistoryStatus.NORMAL;
                if ((dirtyFlags & 0x89L) != 0) {
                    if (editViewModelStatusNormal) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // the edit label in the normal state, the done label otherwise
                editViewModelDynStr = editViewModelStatusNormal ?
                    historyCount.getResources().getString(R.string.face_history_edit) :
                    historyCount.getResources().getString(R.string.done);
            // A null model skips this block, so the listener local stays null and historyCount
            // loses its click handler below.
            if (((dirtyFlags & 0x81L) != 0) && (editViewModel != null)) {
                    if (mEditViewModelEditOnClickAndroidViewViewOnClickListener == null) {
                        mEditViewModelEditOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                        editViewModelEditOnClickAndroidViewViewOnClickListener = mEditViewModelEditOnClickAndroidViewViewOnClickListener.setValue(editViewModel);
            }
        }
        // 0x92 is the cancel model, its field 173, or invalidate-all; with a null model the
        // visibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x92L) != 0) {
                if (cancelViewModel != null) {
                    // read cancelViewModel.visibility
                    cancelViewModelVisibility = cancelViewModel.getVisibility();
                }
            if (((dirtyFlags & 0x82L) != 0) && (cancelViewModel != null)) {
                    if (mCancelViewModelCancelFaceSelectedAndroidViewViewOnClickListener == null) {
                        mCancelViewModelCancelFaceSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                        cancelViewModelCancelFaceSelectedAndroidViewViewOnClickListener = mCancelViewModelCancelFaceSelectedAndroidViewViewOnClickListener.setValue(cancelViewModel);
            }
        }
        // Example: setting a new delete model sets 0x4, which passes all three inner masks (0xa4,
        // 0xc4, 0x84), so count, editing and the listener are all reread. A change of field 69
        // alone sets 0x20, which passes only 0xa4, so only the count is reread.
        if ((dirtyFlags & 0xe4L) != 0) {
                if (((dirtyFlags & 0xa4L) != 0) && (deleteViewModel != null)) {
                    // read deleteViewModel.count
                    deleteViewModelCount = deleteViewModel.getCount();
                }
                if (((dirtyFlags & 0xc4L) != 0) && (deleteViewModel != null)) {
                    // read deleteViewModel.editing
                    deleteViewModelEditing = deleteViewModel.isEditing();
                }
            // Without a model the count stays 0, editing stays false and no listener is set, so
            // historyTitle ends up disabled with no click handler.
            if (((dirtyFlags & 0x84L) != 0) && (deleteViewModel != null)) {
                    if (mDeleteViewModelDeleteOnClickAndroidViewViewOnClickListener == null) {
                        mDeleteViewModelDeleteOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                        deleteViewModelDeleteOnClickAndroidViewViewOnClickListener = mDeleteViewModelDeleteOnClickAndroidViewViewOnClickListener.setValue(deleteViewModel);
            }
        }
        // The view updates run only after all values are read, and each uses the same mask as its
        // matching read so that a view is touched only when its input was recomputed.
        if ((dirtyFlags & 0xa4L) != 0) {
            DataBindingAdapters.setCount(this.historyFrame, deleteViewModelCount);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.historyImage.setOnClickListener(cancelViewModelCancelFaceSelectedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            this.historyImage.setVisibility(cancelViewModelVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.historyTitle.setEnabled(deleteViewModelEditing);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.historyTitle.setOnClickListener(deleteViewModelDeleteOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.historyCount.setOnClickListener(editViewModelEditOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Uses the same 0x89 mask as the status read, so the label follows both a new model
            // and changes of field 141.
            TextViewBindingAdapter.setText(this.historyCount, editViewModelDynStr);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LocalFaceHistoryBtnEditViewModel value;
        public OnClickListenerImpl setValue(LocalFaceHistoryBtnEditViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller pass null to setOnClickListener,
            // which clears the handler rather than leaving one that forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the model stored by the most recent setValue call.
            this.value.onEditClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LocalFaceHistoryBtnCancelViewModel value;
        public OnClickListenerImpl1 setValue(LocalFaceHistoryBtnCancelViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the cancel model from the latest pass.
            this.value.onCancelClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LocalFaceHistoryBtnDeleteViewModel value;
        public OnClickListenerImpl2 setValue(LocalFaceHistoryBtnDeleteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the delete model from the latest pass.
            this.value.onDeleteClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editViewModel
        flag 1 (0x2L): cancelViewModel
        flag 2 (0x4L): deleteViewModel
        flag 3 (0x8L): editViewModel field 141
        flag 4 (0x10L): cancelViewModel field 173
        flag 5 (0x20L): deleteViewModel field 69
        flag 6 (0x40L): deleteViewModel field 57
        flag 7 (0x80L): invalidate all
    */
}
