/*
 * Keeps the mosaic screen's views in step with a MosaicActivity.ViewModel: it finds the views in
 * the inflated layout, forwards clicks to the view model, and copies its icon, position and
 * visibility values onto the views. Changes arrive through setViewModel or through property
 * notifications delivered to onFieldChange, and both set bits in mDirtyFlags. requestRebind then
 * leads to executeBindings, which clears the flags and updates only the views whose bits are set.
 * Bit 0x1 stands for the whole view model, bits 0x2 to 0x400 for single properties and 0x800 for a
 * full refresh, so every update mask joins its own bit with 0x1 and 0x800.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

public class ActivityMosaicBindingImpl extends ActivityMosaicBinding {

    /**
     * No included sub-layouts are passed to mapBindings, so only the views in this layout are
     * collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four view ids that carry no binding tag to slots 12 to 15 of the array built by
     * mapBindings; the private constructor reads those slots to hand the preview and cover views
     * to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.previewContainer, 12);
        sViewsWithIds.put(R.id.imagePreview, 13);
        sViewsWithIds.put(R.id.mosaicCoverContainer, 14);
        sViewsWithIds.put(R.id.mosaicCover, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Found in slot 11 and given the save listener in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView actionButton;
    /**
     * The ten listener objects are created the first time a non-null view model is bound, then
     * reused, with setValue only re-pointing them at the current view model.
     */
    private OnClickListenerImpl onClickListener;
    private OnClickListenerImpl1 onClickListener1;
    private OnClickListenerImpl2 onClickListener2;
    private OnClickListenerImpl3 onClickListener3;
    private OnClickListenerImpl4 onClickListener4;
    private OnClickListenerImpl5 onClickListener5;
    private OnClickListenerImpl6 onClickListener6;
    private OnClickListenerImpl7 onClickListener7;
    private OnClickListenerImpl8 onClickListener8;
    private OnClickListenerImpl9 onClickListener9;
    /**
     * Starts at -1, so every bit is set until invalidateAll in the constructor replaces it with
     * 0x800; every read and write of it sits inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 16-slot array: slots 0 to 11 hold the tagged views
     * and slots 12 to 15 the id-only views listed in sViewsWithIds.
     */
    public ActivityMosaicBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMosaicBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; the view model is the only one and is
        // registered as slot 0 in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (com.torbelor.psmaster.view.SecretCoverImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (com.torbelor.psmaster.view.ZoomableFrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            );
        // mapBindings found these views by their tags, which are cleared once the views are held
        // in fields.
        this.eraserSelector.setTag(null);
        this.eraserText.setTag(null);
        this.penText.setTag(null);
        this.pen.setTag(null);
        this.size1.setTag(null);
        this.size2.setTag(null);
        this.size3.setTag(null);
        this.size4.setTag(null);
        this.undo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (android.widget.ImageView) bindings[11];
        this.actionButton.setTag(null);
        this.pathSizePanel.setTag(null);
        // Runs after every field is assigned, so the first executeBindings pass, triggered through
        // invalidateAll, can read all the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x800, so this one bit makes the next
                // pass update every view; it replaces the earlier bits rather than adding to them.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even a single property bit such as 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 174 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (174 == variableId) {
            setViewModel((com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel ViewModel) {
        // Registers the view model as observed object 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every mask, so a new view model refreshes all listeners and all
            // values on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the count of 1 passed to the superclass; any other slot
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return markDirtyField((com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id of the view model into one dirty bit and returns true so a rebind
     * follows; an unknown id returns false and leaves the views as they are. For example, fieldId
     * 137 sets 0x40, and a pass with only that bit runs the 0x841 block to reload size2's image
     * while the 0x801 listener block is skipped.
     */
    private boolean markDirtyField(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel viewModel, int fieldId) {
            // Field id 0 means any property may have changed, so it is treated like binding a new
            // view model.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // 0x2, 0x4, 0x8 and 0x10 are tested by the cursorX, cursorY, pathSizeIcon and
            // panelVisibility blocks of executeBindings, in that order.
            if (fieldId == 79) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            if (fieldId == 80) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            if (fieldId == 81) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            if (fieldId == 82) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Field ids 136 to 139 set 0x20 to 0x100, the bits of the size1Icon to size4Icon
            // blocks.
            if (fieldId == 136) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            if (fieldId == 137) {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            if (fieldId == 138) {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            if (fieldId == 139) {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // 0x200 is the bit of the undoIcon block, mask 0xa01.
            if (fieldId == 168) {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // 0x400 is the bit of the redoIcon block, mask 0xc01, whose value is shown on the pen
            // view.
            if (fieldId == 120) {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a notification that arrives during
        // this pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when viewModel is null, so the views then get resource 0, position
        // 0, visibility 0 and null listeners.
        int redoIcon = 0;
        int size1Icon = 0;
        int size2Icon = 0;
        int size3Icon = 0;
        int size4Icon = 0;
        int undoIcon = 0;
        int cursorX = 0;
        int cursorY = 0;
        int pathSizeIcon = 0;
        int panelVisibility = 0;
        com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel viewModel = this.mViewModel;
        android.view.View.OnClickListener onClickSizeMediumListener = null;
        android.view.View.OnClickListener onClickUndoListener = null;
        android.view.View.OnClickListener onClickSizeLargeListener = null;
        android.view.View.OnClickListener onClickPenListener = null;
        android.view.View.OnClickListener onClickClearListener = null;
        android.view.View.OnClickListener onClickCloseListener = null;
        android.view.View.OnClickListener onClickSizeXLargeListener = null;
        android.view.View.OnClickListener onClickEraserListener = null;
        android.view.View.OnClickListener onClickSizeSmallListener = null;
        android.view.View.OnClickListener onClickSaveListener = null;

        // Listeners depend only on which view model is bound, so just 0x1 or 0x800 refresh them; a
        // property bit alone never touches them.
        if ((dirtyFlags & 0x801L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClickSizeMedium
                    onClickSizeMediumListener = (((onClickListener == null) ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewModel));
                    // read viewModel::onClickUndo
                    onClickUndoListener = (((onClickListener1 == null) ? (onClickListener1 = new OnClickListenerImpl1()) : onClickListener1).setValue(viewModel));
                    // read viewModel::onClickSizeLarge
                    onClickSizeLargeListener = (((onClickListener2 == null) ? (onClickListener2 = new OnClickListenerImpl2()) : onClickListener2).setValue(viewModel));
                    // read viewModel::onClickPen
                    onClickPenListener = (((onClickListener3 == null) ? (onClickListener3 = new OnClickListenerImpl3()) : onClickListener3).setValue(viewModel));
                    // read viewModel::onClickClear
                    onClickClearListener = (((onClickListener4 == null) ? (onClickListener4 = new OnClickListenerImpl4()) : onClickListener4).setValue(viewModel));
                    // read viewModel::onClickClose
                    onClickCloseListener = (((onClickListener5 == null) ? (onClickListener5 = new OnClickListenerImpl5()) : onClickListener5).setValue(viewModel));
                    // read viewModel::onClickSizeXLarge
                    onClickSizeXLargeListener = (((onClickListener6 == null) ? (onClickListener6 = new OnClickListenerImpl6()) : onClickListener6).setValue(viewModel));
                    // read viewModel::onClickEraser
                    onClickEraserListener = (((onClickListener7 == null) ? (onClickListener7 = new OnClickListenerImpl7()) : onClickListener7).setValue(viewModel));
                    // read viewModel::onClickSizeSmall
                    onClickSizeSmallListener = (((onClickListener8 == null) ? (onClickListener8 = new OnClickListenerImpl8()) : onClickListener8).setValue(viewModel));
                    // read viewModel::onClickSave
                    onClickSaveListener = (((onClickListener9 == null) ? (onClickListener9 = new OnClickListenerImpl9()) : onClickListener9).setValue(viewModel));
                }
        }
        // Example: with dirtyFlags 0x100 only this read runs, since 0x901 & 0x100 is 0x100 and
        // every other mask gives 0.
        if ((dirtyFlags & 0x901L) != 0) {

                if (viewModel != null) {
                    // read viewModel.size4Icon
                    size4Icon = viewModel.getSize4Icon();
                }
        }
        // 0xc01 joins the redoIcon bit 0x400 with 0x800 and 0x1.
        if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.redoIcon
                    redoIcon = viewModel.getRedoIcon();
                }
        }
        if ((dirtyFlags & 0x881L) != 0) {

                if (viewModel != null) {
                    // read viewModel.size3Icon
                    size3Icon = viewModel.getSize3Icon();
                }
        }
        if ((dirtyFlags & 0x821L) != 0) {

                if (viewModel != null) {
                    // read viewModel.size1Icon
                    size1Icon = viewModel.getSize1Icon();
                }
        }
        if ((dirtyFlags & 0x805L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cursorY
                    cursorY = viewModel.getCursorY();
                }
        }
        if ((dirtyFlags & 0x811L) != 0) {

                if (viewModel != null) {
                    // read viewModel.panelVisibility
                    panelVisibility = viewModel.getPanelVisibility();
                }
        }
        if ((dirtyFlags & 0x841L) != 0) {

                if (viewModel != null) {
                    // read viewModel.size2Icon
                    size2Icon = viewModel.getSize2Icon();
                }
        }
        if ((dirtyFlags & 0xa01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.undoIcon
                    undoIcon = viewModel.getUndoIcon();
                }
        }
        if ((dirtyFlags & 0x803L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cursorX
                    cursorX = viewModel.getCursorX();
                }
        }
        if ((dirtyFlags & 0x809L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pathSizeIcon
                    pathSizeIcon = viewModel.getPathSizeIcon();
                }
        }
        // Listeners are set only after all values are read. The pairings are: eraserSelector to
        // onClickClose, eraserText to onClickEraser, penText to onClickPen, pen to onClickClear,
        // size1 to size4 to the small, medium, large and extra-large size handlers, undo to
        // onClickUndo, and actionButton to onClickSave.
        if ((dirtyFlags & 0x801L) != 0) {

            this.eraserSelector.setOnClickListener(onClickCloseListener);
            this.eraserText.setOnClickListener(onClickEraserListener);
            this.penText.setOnClickListener(onClickPenListener);
            this.pen.setOnClickListener(onClickClearListener);
            this.size1.setOnClickListener(onClickSizeSmallListener);
            this.size2.setOnClickListener(onClickSizeMediumListener);
            this.size3.setOnClickListener(onClickSizeLargeListener);
            this.size4.setOnClickListener(onClickSizeXLargeListener);
            this.undo.setOnClickListener(onClickUndoListener);
            this.actionButton.setOnClickListener(onClickSaveListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The pen view's image comes from redoIcon and is refreshed by bit 0x400.
            com.torbelor.buguabase.DataBindingAdapters.setImageResource(this.pen, redoIcon);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setImageResource(this.size1, size1Icon);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setImageResource(this.size2, size2Icon);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setImageResource(this.size3, size3Icon);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setImageResource(this.size4, size4Icon);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setImageResource(this.undo, undoIcon);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // pathSizePanel takes X, Y, image and visibility from four separate bits, so a cursor
            // change (0x2 or 0x4) moves it without reloading its image.
            com.torbelor.buguabase.DataBindingAdapters.setPositionX(this.pathSizePanel, cursorX);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setPositionY(this.pathSizePanel, cursorY);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            com.torbelor.buguabase.DataBindingAdapters.setImageResource(this.pathSizePanel, pathSizeIcon);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // panelVisibility is passed straight to setVisibility, so it must be one of View's
            // visibility constants.
            this.pathSizePanel.setVisibility(panelVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        /**
         * Returns null for a null view model so the view gets no listener; executeBindings calls
         * this only with a non-null model, so the stored value is never null when onClick runs.
         */
        public OnClickListenerImpl setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's onClickSizeMedium; this listener is
            // attached to size2.
            value.onClickSizeMedium(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, calling onClickUndo; attached to undo.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl1 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickUndo(arg0); 
        }
    }
    /**
     * Calls onClickSizeLarge; attached to size3.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl2 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickSizeLarge(arg0); 
        }
    }
    /**
     * Calls onClickPen; attached to penText.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl3 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickPen(arg0); 
        }
    }
    /**
     * Calls onClickClear; attached to the pen view.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl4 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickClear(arg0); 
        }
    }
    /**
     * Calls onClickClose; attached to eraserSelector.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl5 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickClose(arg0); 
        }
    }
    /**
     * Calls onClickSizeXLarge; attached to size4.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl6 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickSizeXLarge(arg0); 
        }
    }
    /**
     * Calls onClickEraser; attached to eraserText.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl7 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickEraser(arg0); 
        }
    }
    /**
     * Calls onClickSizeSmall; attached to size1.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl8 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickSizeSmall(arg0); 
        }
    }
    /**
     * Calls onClickSave; attached to actionButton.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value;
        public OnClickListenerImpl9 setValue(com.torbelor.psmaster.smearphoto.MosaicActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickSave(arg0); 
        }
    }
}
