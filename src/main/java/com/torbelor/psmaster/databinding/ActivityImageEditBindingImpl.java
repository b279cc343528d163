/*
 * Binds the image edit screen's crop frame, corner, edge and grid views, its size and action
 * icons, and its click listeners to an ImageEditActivity.ViewModel. A property change reported for
 * observed slot 0 sets one of 29 dirty bits, 0x2 to 0x20000000, in onChangeViewModel. Bit 0x1
 * marks the whole view model as new, and invalidateAll's 0x40000000 forces every update.
 * executeBindings takes and clears the mask under the object's lock and reads only the getters
 * whose bits are set. It then writes margins, sizes, visibility and image resources through
 * DataBindingAdapters and attaches five reusable listener objects that forward clicks to the view
 * model.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;

public class ActivityImageEditBindingImpl extends ActivityImageEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without binding expressions go to slots 19 to 23. Slots 0 to 18 hold the root,
        // mboundView1 and the 17 views passed to the superclass.
        sViewsWithIds.put(R.id.previewContainer, 19);
        sViewsWithIds.put(R.id.preview, 20);
        sViewsWithIds.put(R.id.scope, 21);
        sViewsWithIds.put(R.id.btn_cancel, 22);
        sViewsWithIds.put(R.id.btn_apply, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnFlipClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created the first time executeBindings needs it and is then reused,
     * with setValue pointing it at the current view model, so a rebind allocates no new listeners.
     */
    private OnClickListenerImpl1 mViewModelOnOneOneClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnRotateClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnForeThreeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnFreeClickAndroidViewViewOnClickListener;

    public ActivityImageEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array, one slot for each view at indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityImageEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[2]
            );
        // Resets the tags of all 19 views that have binding expressions before the root is tagged
        // with this binding.
        this.bottomLeftCorner.setTag(null);
        this.bottomRightCorner.setTag(null);
        this.centerGrid.setTag(null);
        this.centerHandle.setTag(null);
        this.edge.setTag(null);
        this.edgeBottom.setTag(null);
        this.edgeLeft.setTag(null);
        this.edgeRight.setTag(null);
        this.imageBottomBar.setTag(null);
        this.ivFlip.setTag(null);
        this.ivOneOne.setTag(null);
        this.ivRotate.setTag(null);
        this.ivSize3_4.setTag(null);
        this.ivSizeFree.setTag(null);
        this.leftTopCorner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rightHandle.setTag(null);
        this.rightTopCorner.setTag(null);
        setRootTag(root);
        // invalidateAll sets only 0x40000000, which is present in every mask in executeBindings,
        // so the first pass writes every view. With no view model set yet, that means margins and
        // sizes of 0, visibility 0 (View.VISIBLE), image resource 0 and null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because this bit alone already selects every update.
                mDirtyFlags = 0x40000000L;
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
        // 174 is the view model's variable id. Any other id returns false and changes nothing.
        if (174 == variableId) {
            setViewModel((com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel ViewModel) {
        // Registers the view model as observed local field 0, so its property changes come back
        // through onFieldChange. Bit 0x1 makes every getter and every listener be refreshed.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit and returns true to report a handled change. fieldId
     * 0 means the whole object changed and sets 0x1. Ids not listed return false and leave the
     * flags alone. Each bit is named in one or two masks in executeBindings.
     */
    private boolean onChangeViewModel(com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    // Bit 0x2 makes executeBindings re-read getImageHeight and reset mboundView1's
                    // height.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    // Bit 0x4 re-reads getImageWidth for mboundView1's width.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    // Bit 0x8 re-applies getBarsVisibility to centerGrid, centerHandle,
                    // edgeBottom, edgeLeft and mboundView1.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    // Bit 0x10 re-reads getCropHeight for rightTopCorner's width.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    // Bit 0x20 re-reads getImageWidth for imageBottomBar's width.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    // Bit 0x40 re-reads getCropWidth for leftTopCorner's height.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    // Bit 0x80 re-reads getCropHeight for rightHandle's height.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    // Bit 0x100 re-reads getRightCornerX for centerHandle's left margin.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    // Bit 0x200 re-reads getCropBottomY for centerHandle's top margin.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    // Bit 0x400 re-reads getRightBarX for edgeRight's left margin.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    // Bit 0x800 re-reads getCropCenterY for edgeRight's top margin.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    // Bit 0x1000 re-applies getBarsVisibility to bottomLeftCorner,
                    // bottomRightCorner, edge and edgeRight.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    // Bit 0x2000 re-reads getCropRightX for edgeLeft's left margin.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    // Bit 0x4000 re-reads getCropCenterY for edgeLeft's top margin.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    // Bit 0x8000 re-reads getRightHandleX for bottomRightCorner's left margin.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    // Bit 0x10000 re-reads getBottomCornerY for bottomRightCorner's top margin.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    // Bit 0x20000 re-reads getCropCenterX for edge's left margin.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    // Bit 0x40000 re-reads getCropBottomY for edge's top margin.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    // Bit 0x80000 re-reads getCropRightX for centerGrid's left margin.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    // Bit 0x100000 re-reads getCropBottomY for centerGrid's top margin.
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    // Bit 0x200000 re-reads getCropRightX for bottomLeftCorner's left margin.
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    // Bit 0x400000 re-reads getCropBottomCornerY for bottomLeftCorner's top
                    // margin.
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    // Bit 0x800000 re-reads getCropCenterX for edgeBottom's left margin.
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    // Bit 0x1000000 re-reads getBottomHandleY for edgeBottom's top margin.
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    // Bit 0x2000000 re-reads getFlipIcon for ivSizeFree's image.
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    // Bit 0x4000000 re-reads getRotateIcon for ivRotate's image.
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    // Bit 0x8000000 re-reads getFreeIcon for ivSize3_4's image.
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    // Bit 0x10000000 re-reads getOneToOneIcon for ivFlip's image.
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    // Bit 0x20000000, the highest property bit, re-reads getFourThreeIcon for
                    // ivOneOne's image.
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets a new bit for the next rebind and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0 or null. One that is not read below keeps that default, but it
        // is also not written, because the write tests use the same masks as the reads.
        android.view.View.OnClickListener viewModelOnFlipClickAndroidViewViewOnClickListener = null;
        int viewModelCenterIcon = 0;
        int viewModelLeftCornerY = 0;
        int viewModelBottomHandleVisibility = 0;
        int viewModelCenterHandleX = 0;
        android.view.View.OnClickListener viewModelOnOneOneClickAndroidViewViewOnClickListener = null;
        int viewModelRotateIcon = 0;
        int viewModelEdgeY = 0;
        android.view.View.OnClickListener viewModelOnRotateClickAndroidViewViewOnClickListener = null;
        int viewModelCropWidth = 0;
        int viewModelEdgeLeftVisibility = 0;
        int viewModelRightCornerX = 0;
        int viewModelImageBottomBarHeight = 0;
        int viewModelRightCornerY = 0;
        int viewModelImageBottomBarVisibility = 0;
        int viewModelFreeIcon = 0;
        int viewModelLeftCornerX = 0;
        int viewModelCenterHandleY = 0;
        int viewModelFourThreeIcon = 0;
        android.view.View.OnClickListener viewModelOnForeThreeClickAndroidViewViewOnClickListener = null;
        int viewModelEdgeRightHeight = 0;
        int viewModelFlipIcon = 0;
        int viewModelEdgeX = 0;
        int viewModelCropHeight = 0;
        int viewModelLeftHandleVisibility = 0;
        int viewModelOneToOneIcon = 0;
        android.view.View.OnClickListener viewModelOnFreeClickAndroidViewViewOnClickListener = null;
        int viewModelRightHandleX = 0;
        int viewModelBeginY = 0;
        int viewModelBeginX = 0;
        int viewModelBeginCropX = 0;
        int viewModelEdgeMarginLeft = 0;
        int viewModelEdgeMarginTop = 0;
        int viewModelBoundViewHeight = 0;
        com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel viewModel = mViewModel;
        // 0x7fffffff covers all 31 bits. Each inner mask is 0x40000000 | 0x1 plus at most one
        // property bit. For example, flags 0x8 from property 43 match only 0x40000009, so only
        // getBarsVisibility is read and only five visibilities are set.
        if ((dirtyFlags & 0x7fffffffL) != 0) {


            // The listeners depend only on the view model reference, so they refresh on bit 0x1 or
            // invalidateAll and never on a single property bit.
            if ((dirtyFlags & 0x40000001L) != 0) {

                    if (viewModel != null) {
                        // Creates each listener once and then reuses it. setValue repoints it at
                        // the current view model and returns it, so the local is non-null here.
                        viewModelOnFlipClickAndroidViewViewOnClickListener = (((mViewModelOnFlipClickAndroidViewViewOnClickListener == null) ? (mViewModelOnFlipClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnFlipClickAndroidViewViewOnClickListener).setValue(viewModel));
                        viewModelOnOneOneClickAndroidViewViewOnClickListener = (((mViewModelOnOneOneClickAndroidViewViewOnClickListener == null) ? (mViewModelOnOneOneClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnOneOneClickAndroidViewViewOnClickListener).setValue(viewModel));
                        viewModelOnRotateClickAndroidViewViewOnClickListener = (((mViewModelOnRotateClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRotateClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnRotateClickAndroidViewViewOnClickListener).setValue(viewModel));
                        viewModelOnForeThreeClickAndroidViewViewOnClickListener = (((mViewModelOnForeThreeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnForeThreeClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnForeThreeClickAndroidViewViewOnClickListener).setValue(viewModel));
                        viewModelOnFreeClickAndroidViewViewOnClickListener = (((mViewModelOnFreeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnFreeClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnFreeClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x40000101L) != 0) {

                    if (viewModel != null) {
                        // The locals are filled by getter, not by name; for example,
                        // viewModelBeginX holds getRightCornerX and sets centerHandle's left
                        // margin further down.
                        viewModelBeginX = viewModel.getRightCornerX();
                    }
            }
            if ((dirtyFlags & 0x40000801L) != 0) {

                    if (viewModel != null) {
                        viewModelLeftCornerX = viewModel.getCropCenterY();
                    }
            }
            if ((dirtyFlags & 0x40200001L) != 0) {

                    if (viewModel != null) {
                        viewModelCenterIcon = viewModel.getCropRightX();
                    }
            }
            if ((dirtyFlags & 0x60000001L) != 0) {

                    if (viewModel != null) {
                        viewModelFourThreeIcon = viewModel.getFourThreeIcon();
                    }
            }
            if ((dirtyFlags & 0x40008001L) != 0) {

                    if (viewModel != null) {
                        viewModelRightHandleX = viewModel.getRightHandleX();
                    }
            }
            if ((dirtyFlags & 0x50000001L) != 0) {

                    if (viewModel != null) {
                        viewModelOneToOneIcon = viewModel.getOneToOneIcon();
                    }
            }
            if ((dirtyFlags & 0x40004001L) != 0) {

                    if (viewModel != null) {
                        viewModelLeftCornerY = viewModel.getCropCenterY();
                    }
            }
            if ((dirtyFlags & 0x40100001L) != 0) {

                    if (viewModel != null) {
                        viewModelLeftHandleVisibility = viewModel.getCropBottomY();
                    }
            }
            if ((dirtyFlags & 0x40001001L) != 0) {

                    if (viewModel != null) {
                        viewModelEdgeRightHeight = viewModel.getBarsVisibility();
                    }
            }
            if ((dirtyFlags & 0x40000005L) != 0) {

                    if (viewModel != null) {
                        viewModelImageBottomBarHeight = viewModel.getImageWidth();
                    }
            }
            if ((dirtyFlags & 0x40000021L) != 0) {

                    if (viewModel != null) {
                        viewModelBeginCropX = viewModel.getImageWidth();
                    }
            }
            if ((dirtyFlags & 0x40800001L) != 0) {

                    if (viewModel != null) {
                        viewModelRightCornerX = viewModel.getCropCenterX();
                    }
            }
            if ((dirtyFlags & 0x40020001L) != 0) {

                    if (viewModel != null) {
                        viewModelEdgeMarginLeft = viewModel.getCropCenterX();
                    }
            }
            if ((dirtyFlags & 0x40000011L) != 0) {

                    if (viewModel != null) {
                        viewModelCropHeight = viewModel.getCropHeight();
                    }
            }
            if ((dirtyFlags & 0x40000201L) != 0) {

                    if (viewModel != null) {
                        viewModelCenterHandleX = viewModel.getCropBottomY();
                    }
            }
            if ((dirtyFlags & 0x40000009L) != 0) {

                    if (viewModel != null) {
                        viewModelImageBottomBarVisibility = viewModel.getBarsVisibility();
                    }
            }
            if ((dirtyFlags & 0x48000001L) != 0) {

                    if (viewModel != null) {
                        viewModelFreeIcon = viewModel.getFreeIcon();
                    }
            }
            if ((dirtyFlags & 0x40000041L) != 0) {

                    if (viewModel != null) {
                        viewModelCropWidth = viewModel.getCropWidth();
                    }
            }
            if ((dirtyFlags & 0x40400001L) != 0) {

                    if (viewModel != null) {
                        viewModelBottomHandleVisibility = viewModel.getCropBottomCornerY();
                    }
            }
            if ((dirtyFlags & 0x40000081L) != 0) {

                    if (viewModel != null) {
                        viewModelEdgeLeftVisibility = viewModel.getCropHeight();
                    }
            }
            if ((dirtyFlags & 0x40002001L) != 0) {

                    if (viewModel != null) {
                        viewModelRightCornerY = viewModel.getCropRightX();
                    }
            }
            if ((dirtyFlags & 0x40000003L) != 0) {

                    if (viewModel != null) {
                        viewModelBoundViewHeight = viewModel.getImageHeight();
                    }
            }
            if ((dirtyFlags & 0x40000401L) != 0) {

                    if (viewModel != null) {
                        viewModelEdgeX = viewModel.getRightBarX();
                    }
            }
            if ((dirtyFlags & 0x40010001L) != 0) {

                    if (viewModel != null) {
                        viewModelCenterHandleY = viewModel.getBottomCornerY();
                    }
            }
            if ((dirtyFlags & 0x42000001L) != 0) {

                    if (viewModel != null) {
                        viewModelFlipIcon = viewModel.getFlipIcon();
                    }
            }
            if ((dirtyFlags & 0x40080001L) != 0) {

                    if (viewModel != null) {
                        viewModelBeginY = viewModel.getCropRightX();
                    }
            }
            if ((dirtyFlags & 0x40040001L) != 0) {

                    if (viewModel != null) {
                        viewModelEdgeMarginTop = viewModel.getCropBottomY();
                    }
            }
            if ((dirtyFlags & 0x41000001L) != 0) {

                    if (viewModel != null) {
                        viewModelEdgeY = viewModel.getBottomHandleY();
                    }
            }
            if ((dirtyFlags & 0x44000001L) != 0) {

                    if (viewModel != null) {
                        viewModelRotateIcon = viewModel.getRotateIcon();
                    }
            }
        }
        // If the view model is null, the margins, sizes and images are set to 0, visibility to 0
        // (View.VISIBLE) and the click listeners to null, which removes any earlier listener.
        if ((dirtyFlags & 0x40200001L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.bottomLeftCorner, viewModelCenterIcon);
        }
        if ((dirtyFlags & 0x40400001L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.bottomLeftCorner, viewModelBottomHandleVisibility);
        }
        if ((dirtyFlags & 0x40001001L) != 0) {

            // The same getBarsVisibility value from bit 0x1000 is shared by four views; bit 0x8
            // drives another group of five.
            this.bottomLeftCorner.setVisibility(viewModelEdgeRightHeight);
            this.bottomRightCorner.setVisibility(viewModelEdgeRightHeight);
            this.edge.setVisibility(viewModelEdgeRightHeight);
            this.edgeRight.setVisibility(viewModelEdgeRightHeight);
        }
        if ((dirtyFlags & 0x40008001L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.bottomRightCorner, viewModelRightHandleX);
        }
        if ((dirtyFlags & 0x40010001L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.bottomRightCorner, viewModelCenterHandleY);
        }
        if ((dirtyFlags & 0x40080001L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.centerGrid, viewModelBeginY);
        }
        if ((dirtyFlags & 0x40100001L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.centerGrid, viewModelLeftHandleVisibility);
        }
        if ((dirtyFlags & 0x40000009L) != 0) {

            this.centerGrid.setVisibility(viewModelImageBottomBarVisibility);
            this.centerHandle.setVisibility(viewModelImageBottomBarVisibility);
            this.edgeBottom.setVisibility(viewModelImageBottomBarVisibility);
            this.edgeLeft.setVisibility(viewModelImageBottomBarVisibility);
            this.mboundView1.setVisibility(viewModelImageBottomBarVisibility);
        }
        if ((dirtyFlags & 0x40000101L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.centerHandle, viewModelBeginX);
        }
        if ((dirtyFlags & 0x40000201L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.centerHandle, viewModelCenterHandleX);
        }
        if ((dirtyFlags & 0x40020001L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.edge, viewModelEdgeMarginLeft);
        }
        if ((dirtyFlags & 0x40040001L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.edge, viewModelEdgeMarginTop);
        }
        if ((dirtyFlags & 0x40800001L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.edgeBottom, viewModelRightCornerX);
        }
        if ((dirtyFlags & 0x41000001L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.edgeBottom, viewModelEdgeY);
        }
        if ((dirtyFlags & 0x40002001L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.edgeLeft, viewModelRightCornerY);
        }
        if ((dirtyFlags & 0x40004001L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.edgeLeft, viewModelLeftCornerY);
        }
        if ((dirtyFlags & 0x40000401L) != 0) {

            DataBindingAdapters.setLayoutMarginLeft(this.edgeRight, viewModelEdgeX);
        }
        if ((dirtyFlags & 0x40000801L) != 0) {

            DataBindingAdapters.setLayoutMarginTop(this.edgeRight, viewModelLeftCornerX);
        }
        if ((dirtyFlags & 0x40000021L) != 0) {

            DataBindingAdapters.setLayoutWidth(this.imageBottomBar, viewModelBeginCropX);
        }
        if ((dirtyFlags & 0x40000001L) != 0) {

            // Clicking ivFlip calls onOneOneClick, ivOneOne calls onForeThreeClick, ivRotate calls
            // onRotateClick, ivSize3_4 calls onFreeClick and ivSizeFree calls onFlipClick.
            this.ivFlip.setOnClickListener(viewModelOnOneOneClickAndroidViewViewOnClickListener);
            this.ivOneOne.setOnClickListener(viewModelOnForeThreeClickAndroidViewViewOnClickListener);
            this.ivRotate.setOnClickListener(viewModelOnRotateClickAndroidViewViewOnClickListener);
            this.ivSize3_4.setOnClickListener(viewModelOnFreeClickAndroidViewViewOnClickListener);
            this.ivSizeFree.setOnClickListener(viewModelOnFlipClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x50000001L) != 0) {

            // Icon sources by view: ivFlip shows getOneToOneIcon, ivOneOne getFourThreeIcon,
            // ivRotate getRotateIcon, ivSize3_4 getFreeIcon and ivSizeFree getFlipIcon.
            DataBindingAdapters.setImageResource(this.ivFlip, viewModelOneToOneIcon);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {

            DataBindingAdapters.setImageResource(this.ivOneOne, viewModelFourThreeIcon);
        }
        if ((dirtyFlags & 0x44000001L) != 0) {

            DataBindingAdapters.setImageResource(this.ivRotate, viewModelRotateIcon);
        }
        if ((dirtyFlags & 0x48000001L) != 0) {

            DataBindingAdapters.setImageResource(this.ivSize3_4, viewModelFreeIcon);
        }
        if ((dirtyFlags & 0x42000001L) != 0) {

            DataBindingAdapters.setImageResource(this.ivSizeFree, viewModelFlipIcon);
        }
        if ((dirtyFlags & 0x40000041L) != 0) {

            DataBindingAdapters.setLayoutHeight(this.leftTopCorner, viewModelCropWidth);
        }
        if ((dirtyFlags & 0x40000003L) != 0) {

            // mboundView1 takes its height from getImageHeight (bit 0x2) and its width from
            // getImageWidth (bit 0x4), so each dimension can change on its own.
            DataBindingAdapters.setLayoutHeight(this.mboundView1, viewModelBoundViewHeight);
        }
        if ((dirtyFlags & 0x40000005L) != 0) {

            DataBindingAdapters.setLayoutWidth(this.mboundView1, viewModelImageBottomBarHeight);
        }
        if ((dirtyFlags & 0x40000081L) != 0) {

            DataBindingAdapters.setLayoutHeight(this.rightHandle, viewModelEdgeLeftVisibility);
        }
        if ((dirtyFlags & 0x40000011L) != 0) {

            DataBindingAdapters.setLayoutWidth(this.rightTopCorner, viewModelCropHeight);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The view model that clicks are forwarded to; it changes only through setValue.
         */
        private com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value;
        /**
         * Returns null when given null, so the caller attaches no listener. executeBindings calls
         * it only with a non-null view model, so the value is set whenever this listener is
         * attached.
         */
        public OnClickListenerImpl setValue(com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onFlipClick. executeBindings attaches this listener to ivSizeFree.
            this.value.onFlipClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value;
        public OnClickListenerImpl1 setValue(com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onOneOneClick. executeBindings attaches this listener to ivFlip.
            this.value.onOneOneClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value;
        public OnClickListenerImpl2 setValue(com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onRotateClick. This listener is attached to ivRotate.
            this.value.onRotateClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value;
        public OnClickListenerImpl3 setValue(com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onForeThreeClick. executeBindings attaches this listener to ivOneOne.
            this.value.onForeThreeClick(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value;
        public OnClickListenerImpl4 setValue(com.torbelor.psmaster.smearphoto.ImageEditActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onFreeClick. executeBindings attaches this listener to ivSize3_4.
            this.value.onFreeClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
