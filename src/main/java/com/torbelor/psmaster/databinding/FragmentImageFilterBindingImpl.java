/*
 * Binds an ImageFilterFragment.ViewModel to the filter layout. Six click listeners forward taps to
 * model methods, a cached bitmap is pushed into one image, and four image views each get a border
 * value through DataBindingAdapters.setBorder. Bits 0x1 to 0x20 of mDirtyFlags mark the model or
 * one of its properties as changed, and 0x40 forces a full pass; setters and onChangeViewModel OR
 * these bits in under the instance lock. executeBindings takes and clears the flags, reads from
 * the model only what they call for, and applies each value under the mask it was read with, so a
 * single property change touches one view.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.smearphoto.ImageFilterFragment;

public class FragmentImageFilterBindingImpl extends FragmentImageFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because there are no included layouts and no id-only views, so all
        // 12 slots come from views tagged for binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnClickListenerD;
    private OnClickListenerImpl1 mAndroidViewViewOnClickListenerB;
    private OnClickListenerImpl2 mAndroidViewViewOnClickListenerE;
    private OnClickListenerImpl3 mAndroidViewViewOnClickListenerA;
    private OnClickListenerImpl4 mAndroidViewViewOnClickListenerC;
    private OnClickListenerImpl5 mAndroidViewViewOnClickListenerF;

    public FragmentImageFilterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: the root, the seven views of the base class, and four border image
        // views in the odd slots 3, 5, 7 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentImageFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout, not by field order. For example, frameFilterNone is
        // slot 4 and imageFilterSix is slot 1.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        // Every bound view has its binding tag cleared before setRootTag attaches this binding to
        // the root.
        this.frameFilterNone.setTag(null);
        this.imageFilterOne.setTag(null);
        this.imageFilterTwo.setTag(null);
        this.frameFilterThree.setTag(null);
        this.frameFilterFour.setTag(null);
        this.frameFilterFive.setTag(null);
        this.imageFilterSix.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass sees every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the flag with no property behind it. Every mask in executeBindings() includes it, so the
            // first pass sets the listeners, the cache image and all four borders.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 from invalidateAll, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ImageFilterFragment.ViewModel ViewModel) {
        // Slot 0 is the only observed field, matching the count of 1 given to the base
        // constructor.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes all listeners, the
            // image and the borders.
            mDirtyFlags |= 0x1L;
        }
        // 174 is the viewModel variable id, the same one setVariable tests.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is rejected with false and changes nothing.
        if (174 == variableId) {
            setViewModel((ImageFilterFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so events for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel ViewModel, int fieldId) {
        // Maps the model's property ids to bits. Id 0 means the whole model and reuses 0x1, while
        // 41, 109, 152, 68 and 153 set 0x2, 0x4, 0x8, 0x10 and 0x20 in turn. Unknown ids return
        // false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked block keeps any bit set during the view updates
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults kept when the model is null: no cache, border 0 and null
        // listeners. The setters below apply them as they are, so the views lose their click
        // handlers.
        com.torbelor.model.ps.BitmapCacheFileTarget.BitmapCache viewModelCache = null;
        com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel viewModel = mViewModel;
        int viewModelGreenMultiplyBorder = 0;
        int viewModelOriginBorder = 0;
        int viewModelTimeFliesBorder = 0;
        OnClickListenerImpl mAndroidViewViewOnClickListenerDViewModelOnOriginClickAndroidViewViewOnClickListenerD = null;
        int viewModelThreeDBorder = 0;
        OnClickListenerImpl1 mAndroidViewViewOnClickListenerBViewModelOnCloseClickAndroidViewViewOnClickListenerB = null;
        OnClickListenerImpl2 mAndroidViewViewOnClickListenerEViewModelOnThreeDClickAndroidViewViewOnClickListenerE = null;
        OnClickListenerImpl3 mAndroidViewViewOnClickListenerAViewModelOnApplyClickAndroidViewViewOnClickListenerA = null;
        OnClickListenerImpl4 mAndroidViewViewOnClickListenerCViewModelOnGreenMultiplyClickAndroidViewViewOnClickListenerC = null;
        OnClickListenerImpl5 mAndroidViewViewOnClickListenerFViewModelOnTimeFliesClickAndroidViewViewOnClickListenerF = null;

        // 0x7f is the union of all seven bits, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The listeners depend only on the model itself, so only 0x1 or the forced 0x40
            // rebuilds them.
            if ((dirtyFlags & 0x41L) != 0) {



                    // Each ternary creates its listener once and stores it in its field.
                    // setViewModel then returns that same instance, because the model is non-null
                    // here.
                    if (viewModel != null) {
                        // read viewModel::onOriginClick
                        mAndroidViewViewOnClickListenerDViewModelOnOriginClickAndroidViewViewOnClickListenerD = (((mAndroidViewViewOnClickListenerD == null) ? (mAndroidViewViewOnClickListenerD = new OnClickListenerImpl()) : mAndroidViewViewOnClickListenerD).setViewModel(viewModel));
                        // read viewModel::onCloseClick
                        mAndroidViewViewOnClickListenerBViewModelOnCloseClickAndroidViewViewOnClickListenerB = (((mAndroidViewViewOnClickListenerB == null) ? (mAndroidViewViewOnClickListenerB = new OnClickListenerImpl1()) : mAndroidViewViewOnClickListenerB).setViewModel(viewModel));
                        // read viewModel::onThreeDClick
                        mAndroidViewViewOnClickListenerEViewModelOnThreeDClickAndroidViewViewOnClickListenerE = (((mAndroidViewViewOnClickListenerE == null) ? (mAndroidViewViewOnClickListenerE = new OnClickListenerImpl2()) : mAndroidViewViewOnClickListenerE).setViewModel(viewModel));
                        // read viewModel::onApplyClick
                        mAndroidViewViewOnClickListenerAViewModelOnApplyClickAndroidViewViewOnClickListenerA = (((mAndroidViewViewOnClickListenerA == null) ? (mAndroidViewViewOnClickListenerA = new OnClickListenerImpl3()) : mAndroidViewViewOnClickListenerA).setViewModel(viewModel));
                        // read viewModel::onGreenMultiplyClick
                        mAndroidViewViewOnClickListenerCViewModelOnGreenMultiplyClickAndroidViewViewOnClickListenerC = (((mAndroidViewViewOnClickListenerC == null) ? (mAndroidViewViewOnClickListenerC = new OnClickListenerImpl4()) : mAndroidViewViewOnClickListenerC).setViewModel(viewModel));
                        // read viewModel::onTimeFliesClick
                        mAndroidViewViewOnClickListenerFViewModelOnTimeFliesClickAndroidViewViewOnClickListenerF = (((mAndroidViewViewOnClickListenerF == null) ? (mAndroidViewViewOnClickListenerF = new OnClickListenerImpl5()) : mAndroidViewViewOnClickListenerF).setViewModel(viewModel));
                    }
            }
            // Each property bit is paired with 0x1 and 0x40: 0x43 covers the cache, 0x45
            // originBorder, 0x49 threeDBorder, 0x51 greenMultiplyBorder and 0x61 timeFliesBorder.
            // For example, property id 68 sets 0x10. 0x10 & 0x51 is 0x10, while ANDing 0x10 with
            // 0x41, 0x43, 0x45, 0x49 or 0x61 gives 0, so only greenMultiplyBorder is read.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cache
                        viewModelCache = viewModel.getCache();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.threeDBorder
                        viewModelThreeDBorder = viewModel.getThreeDBorder();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.timeFliesBorder
                        viewModelTimeFliesBorder = viewModel.getTimeFliesBorder();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.greenMultiplyBorder
                        viewModelGreenMultiplyBorder = viewModel.getGreenMultiplyBorder();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.originBorder
                        viewModelOriginBorder = viewModel.getOriginBorder();
                    }
            }
        }
        // The views call these model methods: frameFilterNone calls onThreeDClick, imageFilterOne
        // onApplyClick, imageFilterTwo onCloseClick, frameFilterThree onGreenMultiplyClick,
        // frameFilterFour onOriginClick and frameFilterFive onTimeFliesClick.
        if ((dirtyFlags & 0x41L) != 0) {

            this.frameFilterNone.setOnClickListener(mAndroidViewViewOnClickListenerEViewModelOnThreeDClickAndroidViewViewOnClickListenerE);
            this.imageFilterOne.setOnClickListener(mAndroidViewViewOnClickListenerAViewModelOnApplyClickAndroidViewViewOnClickListenerA);
            this.imageFilterTwo.setOnClickListener(mAndroidViewViewOnClickListenerBViewModelOnCloseClickAndroidViewViewOnClickListenerB);
            this.frameFilterThree.setOnClickListener(mAndroidViewViewOnClickListenerCViewModelOnGreenMultiplyClickAndroidViewViewOnClickListenerC);
            this.frameFilterFour.setOnClickListener(mAndroidViewViewOnClickListenerDViewModelOnOriginClickAndroidViewViewOnClickListenerD);
            this.frameFilterFive.setOnClickListener(mAndroidViewViewOnClickListenerFViewModelOnTimeFliesClickAndroidViewViewOnClickListenerF);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // bindCache is a static method on BitmapCache that takes the target view and the cache
            // read above, which is null when there is no model.
            com.torbelor.model.ps.BitmapCacheFileTarget.BitmapCache.bindCache(this.imageFilterSix, viewModelCache);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The four border writes go to the image views in slots 3, 5, 7 and 9, one for each
            // border property: origin, threeD, greenMultiply and timeFlies in that order.
            DataBindingAdapters.setBorder((View) this.mboundView3, viewModelOriginBorder);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            DataBindingAdapters.setBorder((View) this.mboundView5, viewModelThreeDBorder);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            DataBindingAdapters.setBorder((View) this.mboundView7, viewModelGreenMultiplyBorder);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            DataBindingAdapters.setBorder((View) this.mboundView9, viewModelTimeFliesBorder);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks are forwarded to. It is overwritten only when a pass sees a
         * non-null model.
         */
        private com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value;
        /**
         * Returns null for a null model, so the view would get a null listener. Otherwise it
         * returns this, so the result can go straight into setOnClickListener.
         */
        public OnClickListenerImpl setViewModel(com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A non-null model is required here. executeBindings() attaches this listener only when setViewModel
            // returned it, which happens only for a non-null model.
            this.value.onOriginClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value;
        /**
         * Follows the same null rule as OnClickListenerImpl: the instance comes back only for a
         * non-null model.
         */
        public OnClickListenerImpl1 setViewModel(com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings
            // attaches it only after a non-null setViewModel.
            this.value.onCloseClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value;
        /**
         * Follows the same null rule; this listener is the one attached to frameFilterNone.
         */
        public OnClickListenerImpl2 setViewModel(com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThreeDClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value;
        /**
         * Follows the same null rule; this listener is the one attached to imageFilterOne.
         */
        public OnClickListenerImpl3 setViewModel(com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onApplyClick(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value;
        /**
         * Follows the same null rule; this listener is the one attached to frameFilterThree.
         */
        public OnClickListenerImpl4 setViewModel(com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGreenMultiplyClick(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value;
        /**
         * Follows the same null rule; this listener is the one attached to frameFilterFive.
         */
        public OnClickListenerImpl5 setViewModel(com.torbelor.psmaster.smearphoto.ImageFilterFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTimeFliesClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cache
        flag 2 (0x4L): viewModel.originBorder
        flag 3 (0x8L): viewModel.threeDBorder
        flag 4 (0x10L): viewModel.greenMultiplyBorder
        flag 5 (0x20L): viewModel.timeFliesBorder
        flag 6 (0x40L): null
    flag mapping end*/
}
