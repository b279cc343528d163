/*
 * Connects the take-photo screen's four image buttons and preview frame to a
 * TakePhotoActivity.ViewModel. setModel stores the model, registers it for change callbacks and
 * marks bit 0x1. onChangeModel turns each recognised property id into its own dirty bit.
 * executeBindings takes and clears those bits, calls only the getters whose bits are set and
 * pushes the values onto the views. Every path reads and writes mDirtyFlags under this object's
 * lock, so a change reported during a pass is kept for the next one. The four nested listener
 * classes forward button clicks to the current model.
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

import com.android.databinding.library.baseAdapters.BR;
import com.esafirm.imagepicker.features.TakePhotoActivity;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;

public class ActivityTakePhotoBindingImpl extends ActivityTakePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Only topPart is found by id. It lands in slot 5 of the six-slot array that mapBindings
        // fills, and slots 0 to 4 hold the views this binding updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topPart, 5);
    }

    /**
     * Click forwarders, one per button action. Each is created the first time executeBindings sees
     * a model and is re-pointed at later models instead of being rebuilt.
     */
    private OnClickListenerImpl mOnClickListenerImpl;
    private OnClickListenerImpl1 mOnClickListenerImpl1;
    private OnClickListenerImpl2 mOnClickListenerImpl2;
    private OnClickListenerImpl3 mOnClickListenerImpl3;
    // bit mask of the bindings that still have to be executed
    private long mDirtyFlags;

    public ActivityTakePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree into a six-element array. The private
        // constructor then casts each slot to its view type, in the parameter order the parent
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private ActivityTakePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable locals; the model takes local 0 when setModel
        // registers it.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[0]
                , (FrameLayout) bindings[5]
                );
        // This -1 does not survive: invalidateAll at the end of the constructor replaces it with
        // 0x20.
        this.mDirtyFlags = -1L;
        // Clears the tag on each of the five bound views after mapBindings has located them;
        // topPart, which was found by id, is left as it is.
        this.switchCameraButton.setTag(null);
        this.confirmButton.setTag(null);
        this.flashButton.setTag(null);
        this.shutterButton.setTag(null);
        this.previewFrame.setTag(null);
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
            // 0x20 is in every mask tested in executeBindings (0x21, 0x23, 0x25, 0x29 and 0x31),
            // so a full invalidation reruns every step. The assignment replaces any bits already
            // pending rather than adding to them.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 174 is the only variable id accepted; any other id returns false and the value is
        // ignored. A matching id with an object of another type throws ClassCastException at the
        // cast.
        if (174 == variableId) {
            setModel((TakePhotoActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable TakePhotoActivity.ViewModel model) {
        // Registering the model at local field 0 routes its property-change callbacks to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping the model refreshes all listeners,
            // visibilities and icons on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; a change from any other local is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TakePhotoActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TakePhotoActivity.ViewModel model, int fieldId) {
        // Id 0 sets the same bit as a model swap, so everything is refreshed. Each other
        // recognised id sets one bit that a single step reads: 108 sets 0x2 (confirm visibility),
        // 63 sets 0x4 (flash icon), 23 sets 0x8 (switch-camera visibility) and 147 sets 0x10
        // (shutter icon). Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 147) {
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
        // The pending bits are copied and zeroed inside the lock before any getter runs. A
        // property change that arrives while the views are being updated therefore sets a fresh
        // bit for the next pass instead of being wiped with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when the model is null. With no model, each visibility
        // is set to 0 (View.VISIBLE), both icons receive resource 0 and every click listener is
        // null.
        int shutterIconViewModelGetShutterIcon = 0;
        int confirmVisibility = 0;
        int switchCameraVisibility = 0;
        com.torbelor.psmaster.databinding.ActivityTakePhotoBindingImpl.OnClickListenerImpl viewModelOnConfirmClickViewModel = null;
        com.torbelor.psmaster.databinding.ActivityTakePhotoBindingImpl.OnClickListenerImpl1 viewModelOnFlashClickViewModel = null;
        int flashIconViewModelGetFlashIcon = 0;
        com.torbelor.psmaster.databinding.ActivityTakePhotoBindingImpl.OnClickListenerImpl2 viewModelOnSwitchCameraClickViewModel = null;
        TakePhotoActivity.ViewModel viewModel = this.viewModel;
        com.torbelor.psmaster.databinding.ActivityTakePhotoBindingImpl.OnClickListenerImpl3 viewModelOnShutterClickViewModel = null;

        // 0x3f covers all six bits, so the getters are skipped only when nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a change on property id 147 sets 0x10. Since 0x10 & 0x31 is non-zero, only
            // the shutter icon is re-read, and the masks 0x29, 0x23, 0x25 and 0x21 all miss that
            // bit.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (viewModel != null) {
                        shutterIconViewModelGetShutterIcon = viewModel.getShutterIcon();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (viewModel != null) {
                        switchCameraVisibility = viewModel.getSwitchCameraVisibility();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (viewModel != null) {
                        confirmVisibility = viewModel.getConfirmVisibility();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (viewModel != null) {
                        flashIconViewModelGetFlashIcon = viewModel.getFlashIcon();
                    }
            }
            // The listeners depend only on the model itself (0x1) or on full invalidation (0x20),
            // never on a single property bit.
            if (((dirtyFlags & 0x21L) != 0)) {


                    if (viewModel != null) {
                        // Each listener object is made once and re-pointed at the current model.
                        // With a null model the locals stay null, so the buttons lose their
                        // listeners.
                        if (mOnClickListenerImpl2 == null) {
                            mOnClickListenerImpl2 = new OnClickListenerImpl2();
                        }
                        viewModelOnSwitchCameraClickViewModel = mOnClickListenerImpl2.setViewModel(viewModel);
                    }
                    if (viewModel != null) {
                        if (mOnClickListenerImpl == null) {
                            mOnClickListenerImpl = new OnClickListenerImpl();
                        }
                        viewModelOnConfirmClickViewModel = mOnClickListenerImpl.setViewModel(viewModel);
                    }
                    if (viewModel != null) {
                        if (mOnClickListenerImpl1 == null) {
                            mOnClickListenerImpl1 = new OnClickListenerImpl1();
                        }
                        viewModelOnFlashClickViewModel = mOnClickListenerImpl1.setViewModel(viewModel);
                    }
                    if (viewModel != null) {
                        if (mOnClickListenerImpl3 == null) {
                            mOnClickListenerImpl3 = new OnClickListenerImpl3();
                        }
                        viewModelOnShutterClickViewModel = mOnClickListenerImpl3.setViewModel(viewModel);
                    }

            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // All four listeners are assigned in the same pass, so after a swap every button calls
            // into the same model.
            this.switchCameraButton.setOnClickListener(viewModelOnSwitchCameraClickViewModel);
            this.confirmButton.setOnClickListener(viewModelOnConfirmClickViewModel);
            this.flashButton.setOnClickListener(viewModelOnFlashClickViewModel);
            this.shutterButton.setOnClickListener(viewModelOnShutterClickViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.switchCameraButton.setVisibility(switchCameraVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.flashButton.setVisibility(confirmVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The model supplies a raw resource id, or 0 when there is no model.
            DataBindingAdapters.setImageResource(this.flashButton, flashIconViewModelGetFlashIcon);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            DataBindingAdapters.setImageResource(this.shutterButton, shutterIconViewModelGetShutterIcon);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model handed over by the last executeBindings pass; onClick calls its
         * onConfirmClick.
         */
        private TakePhotoActivity.ViewModel value;
        public OnClickListenerImpl setViewModel(TakePhotoActivity.ViewModel value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener remove the button's
            // listener. Otherwise the button would keep a listener whose onClick throws
            // NullPointerException.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onConfirmClick(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onFlashClick; executeBindings attaches it
     * to flashButton.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private TakePhotoActivity.ViewModel value;
        public OnClickListenerImpl1 setViewModel(TakePhotoActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onFlashClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onSwitchCameraClick; executeBindings attaches it to
     * switchCameraButton.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private TakePhotoActivity.ViewModel value;
        public OnClickListenerImpl2 setViewModel(TakePhotoActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onSwitchCameraClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onShutterClick; executeBindings attaches it to shutterButton.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private TakePhotoActivity.ViewModel value;
        public OnClickListenerImpl3 setViewModel(TakePhotoActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onShutterClick(view);
        }
    }
}
