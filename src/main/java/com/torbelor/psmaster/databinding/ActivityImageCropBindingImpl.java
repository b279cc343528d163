/*
 * Keeps the crop screen's title bar and three crop overlay views sized from an
 * ImageCropActivity.ViewModel by way of a bitmask of dirty flags. setViewModel and
 * onChangeViewModel set bits under the object's lock and ask for a rebind. executeBindings later
 * takes and clears the mask, reads only the getters whose bits are set, and passes the numbers to
 * the DataBindingAdapters width and height setters. Bit 0x1 marks a new or wholly changed view
 * model and bits 0x2 to 0x10 mark single properties. Bit 0x20, set by invalidateAll from the
 * constructor, makes every view update.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;

public class ActivityImageCropBindingImpl extends ActivityImageCropBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to slots 5 to 9 of the array
     * that mapBindings fills. Slots 0 to 4 hold the root and the four views this class sizes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.btnOk, 6);
        sViewsWithIds.put(R.id.imagePreview, 7);
        sViewsWithIds.put(R.id.cropCoverContainer, 8);
        sViewsWithIds.put(R.id.scope, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityImageCropBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, one slot for each view at indices 0 to 9.
        // sIncludes is null because there are no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityImageCropBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, which holds the view model
        // registered in setViewModel.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            );
        // Resets the tag of each view that has a binding expression, then tags the root with this
        // binding.
        this.titleBar.setTag(null);
        this.cropOverlayTop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cropOverlayBottom.setTag(null);
        this.cropOverlayRight.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x20 alone, so the first executeBindings
        // updates all four views even before a view model is set; while it is null they get width
        // or height 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x20 alone already matches every mask in
                // executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a property change, a new view model or invalidateAll,
            // counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 174 is the id this binding accepts for its view model. Any other id leaves the binding
        // unchanged and returns false.
        if (174 == variableId) {
            setViewModel((com.torbelor.psmaster.image.ImageCropActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torbelor.psmaster.image.ImageCropActivity.ViewModel ViewModel) {
        // Registers the view model as observed local field 0, so its property changes reach
        // onFieldChange with localFieldId 0. Bit 0x1 then marks every value read from the view
        // model as stale.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torbelor.psmaster.image.ImageCropActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torbelor.psmaster.image.ImageCropActivity.ViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x1. Each other branch sets one bit
        // that gates a single getter in executeBindings: 0x2 for getCropOverlayRightWidth, 0x4 for
        // getBeginCropX, 0x8 for getCropCenterY and 0x10 for getCropOverlayTopHeight. An unknown
        // id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated then sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBeginCropX = 0;
        int viewModelCropCenterY = 0;
        int viewModelCropOverlayTopHeight = 0;
        int viewModelCropOverlayRightWidth = 0;
        com.torbelor.psmaster.image.ImageCropActivity.ViewModel viewModel = mViewModel;
        // 0x3f covers all six bits. Each inner mask is 0x20 | 0x1 plus one property bit. For
        // example, after a change to property 17 the flags are 0x4, and 0x4 & 0x25 is nonzero
        // while the other masks give 0, so only getBeginCropX is read and only the title bar width
        // is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    // With a null view model the value stays 0, and the view below is still sized
                    // to 0.
                    if (viewModel != null) {
                        viewModelBeginCropX = viewModel.getBeginCropX();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        viewModelCropCenterY = viewModel.getCropCenterY();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelCropOverlayTopHeight = viewModel.getCropOverlayTopHeight();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        viewModelCropOverlayRightWidth = viewModel.getCropOverlayRightWidth();
                    }
            }
        }
        // The write tests reuse the read masks, so a value that was not read in this pass is never
        // written.
        if ((dirtyFlags & 0x25L) != 0) {

            DataBindingAdapters.setLayoutWidth(this.titleBar, viewModelBeginCropX);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            DataBindingAdapters.setLayoutHeight(this.cropOverlayTop, viewModelCropCenterY);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // cropOverlayBottom's height takes the value of getCropOverlayTopHeight.
            DataBindingAdapters.setLayoutHeight(this.cropOverlayBottom, viewModelCropOverlayTopHeight);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // cropOverlayRight's width comes from getCropOverlayRightWidth, which is gated by bit
            // 0x2.
            DataBindingAdapters.setLayoutWidth(this.cropOverlayRight, viewModelCropOverlayRightWidth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
