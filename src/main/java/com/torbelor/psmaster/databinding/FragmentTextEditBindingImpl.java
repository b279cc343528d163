/*
 * Binds the text-edit layout's views to a TextEditFragment.ViewModel. setViewModel registers the
 * model as the single observed object, and each property change reported by that model sets one
 * bit in mDirtyFlags. executeBindings later reads and clears those bits and pushes only the
 * affected model values into views. Click and checked-change events go through small holder
 * listeners that forward to whichever model is current. mDirtyFlags is guarded by
 * synchronized(this) because change notifications and the rebind pass can run at different times.
 * A bit set while a pass is running therefore survives into the next pass.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.TextEditFragment;

public class FragmentTextEditBindingImpl extends FragmentTextEditBinding  {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get the array slots after the tagged
        // views, here 18 to 21. That is why mapBindings is asked for 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.previewContainer, 18);
        sViewsWithIds.put(R.id.editText, 19);
        sViewsWithIds.put(R.id.bgColorBar, 20);
        sViewsWithIds.put(R.id.txtColorBar, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;
    /**
     * The mboundView fields are views bound only inside this class; the base class does not expose
     * them.
     */
    @NonNull
    private final com.torbelor.psmaster.view.RoundCornerFrameLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.support.v7.widget.SwitchCompat mboundView15;
    @NonNull
    private final android.widget.ScrollView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    private OnClickListenerImpl mViewModelStyleTabClickAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mViewModelOnEffectToggledAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBooleanAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBoolean;
    private OnClickListenerImpl1 mViewModelClearClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelHotTextTabClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelCloseClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelKeyboardTabClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so the binding counts as pending before its first pass. Bit 0
     * marks a new view model and bits 1 to 23 mark single model properties. Bit 24 (0x1000000) is
     * the refresh-everything bit used by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentTextEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 22-slot array from the layout
        // tags and sViewsWithIds. That array is then used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentTextEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects and matches the single registration slot used by
        // setViewModel. Each array index must line up with the layout's tag numbers and with the
        // ids in sViewsWithIds, or the casts below fail.
        super(bindingComponent, root, 1
            , (com.torbelor.psmaster.view.ColorBar) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (com.torbelor.psmaster.view.ColorBar) bindings[21]
            );
        // Tags are cleared once the views have been placed in the bindings array, so they no
        // longer carry the marker used to find them.
        this.bgColorModeTextView.setTag(null);
        this.bgTransparentTextView.setTag(null);
        this.colorModeTextView.setTag(null);
        this.colorRecoverTxtView.setTag(null);
        this.colorTransparentTxtView.setTag(null);
        this.keyboardIcon.setTag(null);
        this.colorIndicator.setTag(null);
        this.hotTextList.setTag(null);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.mboundView10 = (com.torbelor.psmaster.view.RoundCornerFrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.support.v7.widget.SwitchCompat) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView7 = (android.widget.ScrollView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.styleTabIcon.setTag(null);
        this.styleTabText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind, so every view is populated even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because every mask in executeBindings includes bit 24.
                // Any narrower bits already pending would be covered anyway.
                mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 174 is the only variable id this layout accepts. Any other id is ignored and reported as
        // not set, so callers can tell.
        if (174 == variableId) {
            setViewModel((TextEditFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextEditFragment.ViewModel ViewModel) {
        // Registering in local slot 0 replaces the observed object. Property changes from the old
        // model stop reaching onFieldChange, and changes from the new one arrive there with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 appears in every mask in executeBindings, so a new model refreshes every view
            // and rebuilds all listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Changes from any other slot return false and trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TextEditFragment.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TextEditFragment.ViewModel ViewModel, int fieldId) {
        // Field id 0 stands for a change to all properties and maps to bit 0, the same bit as a
        // new model. Each other recognised field id sets one distinct bit. Unknown ids return
        // false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // Field ids 10 and 11 both end in getOpacity but set different bits. 0x1000 (id 10)
            // updates the color filter of mboundView11, while 0x4000 (id 11) updates that of
            // mboundView12.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock. Bits set by notifications arriving
        // during the pass are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        TextEditFragment.ViewModel viewModel = mViewModel;
        OnClickListenerImpl styleTabClickListener = null;
        OnCheckedChangeListenerImpl effectToggledListener = null;
        OnClickListenerImpl1 clearClickListener = null;
        OnClickListenerImpl2 hotTextTabClickListener = null;
        OnClickListenerImpl3 closeClickListener = null;
        OnClickListenerImpl4 keyboardTabClickListener = null;
        // These defaults (0, null, false) are what the views receive when no model is bound.
        int optionPanelVisibility = 0;
        int scrollPaddingBottom = 0;
        int styleTabTextDrawable = 0;
        int effectPanelPaddingTop = 0;
        int shapeIconColor = 0;
        int hotTextTabIcon = 0;
        int effectPanelVisibility = 0;
        int hotTextTabTextColor = 0;
        int styleTabTextColor = 0;
        int listVisibility = 0;
        int opacityIconVisibility = 0;
        int keyboardTabIcon = 0;
        int bgIcon = 0;
        int shapeIconVisibility = 0;
        Drawable effectIcon = null;
        int keyboardTabTextColor = 0;
        int iconFrameVisibility = 0;
        boolean effectEnabled = false;
        int styleTabIcon = 0;
        int bgIconColor = 0;
        int effectPanelPadding = 0;
        Bitmap sticker = null;
        int opacityIconColor = 0;

        // 0x1ffffff covers bits 0 to 24; if none are set, nothing needs to be read.
        if ((dirtyFlags & 0x1ffffffL) != 0) {
            // Each value is read only when its own property bit, bit 0 or bit 24 is set. For
            // example, 0x1000401 combines bit 10 (field id 146) with those two. With a null model
            // the getter is skipped and the default stays.
            if ((dirtyFlags & 0x1000401L) != 0 && viewModel != null) {
                optionPanelVisibility = viewModel.getStyleTabVisibility();
            }
            if ((dirtyFlags & 0x1000101L) != 0 && viewModel != null) {
                scrollPaddingBottom = viewModel.getKeyboardHeight();
            }
            if ((dirtyFlags & 0x1010001L) != 0 && viewModel != null) {
                styleTabTextDrawable = viewModel.getColorSwatchIcon();
            }
            if ((dirtyFlags & 0x1200001L) != 0 && viewModel != null) {
                effectPanelPaddingTop = viewModel.getPointY();
            }
            if ((dirtyFlags & 0x1004001L) != 0 && viewModel != null) {
                shapeIconColor = viewModel.getOpacity();
            }
            // Listeners depend only on which model is bound, so they are refreshed for bit 0 or
            // bit 24 and never for single property changes.
            if ((dirtyFlags & 0x1000001L) != 0 && viewModel != null) {
                // listener stubs are created once and re-pointed at the current view model
                if (mViewModelStyleTabClickAndroidViewViewOnClickListener == null) {
                    mViewModelStyleTabClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                styleTabClickListener = mViewModelStyleTabClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnEffectToggledAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBooleanAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBoolean == null) {
                    mViewModelOnEffectToggledAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBooleanAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBoolean = new OnCheckedChangeListenerImpl();
                }
                effectToggledListener = mViewModelOnEffectToggledAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBooleanAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonBoolean.setValue(viewModel);
                if (mViewModelClearClickAndroidViewViewOnClickListener == null) {
                    mViewModelClearClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                clearClickListener = mViewModelClearClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelHotTextTabClickAndroidViewViewOnClickListener == null) {
                    mViewModelHotTextTabClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                hotTextTabClickListener = mViewModelHotTextTabClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelCloseClickAndroidViewViewOnClickListener == null) {
                    mViewModelCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                closeClickListener = mViewModelCloseClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelKeyboardTabClickAndroidViewViewOnClickListener == null) {
                    mViewModelKeyboardTabClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                keyboardTabClickListener = mViewModelKeyboardTabClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x1000011L) != 0 && viewModel != null) {
                hotTextTabIcon = viewModel.getHotTextTabIcon();
            }
            if ((dirtyFlags & 0x1400001L) != 0 && viewModel != null) {
                effectPanelVisibility = viewModel.getPanelVisibility();
            }
            if ((dirtyFlags & 0x1000021L) != 0 && viewModel != null) {
                hotTextTabTextColor = viewModel.getHotTextTabTextColor();
            }
            if ((dirtyFlags & 0x1000081L) != 0 && viewModel != null) {
                styleTabTextColor = viewModel.getStyleTabTextColor();
            }
            if ((dirtyFlags & 0x1000201L) != 0 && viewModel != null) {
                listVisibility = viewModel.getHotTextVisibility();
            }
            if ((dirtyFlags & 0x1040001L) != 0 && viewModel != null) {
                opacityIconVisibility = viewModel.getSwatchVisibility();
            }
            if ((dirtyFlags & 0x1000005L) != 0 && viewModel != null) {
                keyboardTabIcon = viewModel.getKeyboardTabIcon();
            }
            if ((dirtyFlags & 0x1002001L) != 0 && viewModel != null) {
                bgIcon = viewModel.getOpacityButtonIcon();
            }
            if ((dirtyFlags & 0x1008001L) != 0 && viewModel != null) {
                shapeIconVisibility = viewModel.getOpacityHintVisibility();
            }
            if ((dirtyFlags & 0x1800001L) != 0 && viewModel != null) {
                effectIcon = viewModel.getColorDrawable();
            }
            if ((dirtyFlags & 0x1000009L) != 0 && viewModel != null) {
                keyboardTabTextColor = viewModel.getKeyboardTabTextColor();
            }
            if ((dirtyFlags & 0x1000801L) != 0 && viewModel != null) {
                iconFrameVisibility = viewModel.getOpacityGroupVisibility();
            }
            if ((dirtyFlags & 0x1080001L) != 0 && viewModel != null) {
                effectEnabled = viewModel.isEffectEnabled();
            }
            if ((dirtyFlags & 0x1000041L) != 0 && viewModel != null) {
                styleTabIcon = viewModel.getStyleTabIcon();
            }
            if ((dirtyFlags & 0x1001001L) != 0 && viewModel != null) {
                bgIconColor = viewModel.getOpacity();
            }
            if ((dirtyFlags & 0x1100001L) != 0 && viewModel != null) {
                effectPanelPadding = viewModel.getPointX();
            }
            if ((dirtyFlags & 0x1000003L) != 0 && viewModel != null) {
                sticker = viewModel.getPastePicBitmap();
            }
            if ((dirtyFlags & 0x1020001L) != 0 && viewModel != null) {
                opacityIconColor = viewModel.getTextColor();
            }
        }

        // When the model is null, every listener variable is still null here, so each view's
        // listener is removed.
        if ((dirtyFlags & 0x1000001L) != 0) {
            this.bgColorModeTextView.setOnClickListener(clearClickListener);
            this.bgTransparentTextView.setOnClickListener(closeClickListener);
            this.colorModeTextView.setOnClickListener(hotTextTabClickListener);
            this.colorRecoverTxtView.setOnClickListener(keyboardTabClickListener);
            this.colorTransparentTxtView.setOnClickListener(styleTabClickListener);
            // The null third argument means no inverse listener is installed. The checked state
            // flows only from the model to the switch, and user toggles reach the model through
            // onEffectToggled.
            CompoundButtonBindingAdapter.setListeners(this.mboundView15, (android.widget.CompoundButton.OnCheckedChangeListener)effectToggledListener, null);
        }
        if ((dirtyFlags & 0x1000011L) != 0) {
            DataBindingAdapters.setDrawable(this.colorModeTextView, hotTextTabIcon);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {
            DataBindingAdapters.setTextColor(this.colorModeTextView, hotTextTabTextColor);
        }
        if ((dirtyFlags & 0x1000005L) != 0) {
            DataBindingAdapters.setDrawable(this.colorRecoverTxtView, keyboardTabIcon);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {
            DataBindingAdapters.setTextColor(this.colorRecoverTxtView, keyboardTabTextColor);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {
            DataBindingAdapters.setDrawable(this.colorTransparentTxtView, styleTabIcon);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {
            DataBindingAdapters.setTextColor(this.colorTransparentTxtView, styleTabTextColor);
        }
        // keyboardIcon is positioned by padding, left from getPointX and top from getPointY, each
        // refreshed on its own bit.
        if ((dirtyFlags & 0x1100001L) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.keyboardIcon, effectPanelPadding);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {
            com.torbelor.psmaster.DataBindingAdapters.setPaddingTop(this.keyboardIcon, effectPanelPaddingTop);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {
            this.keyboardIcon.setVisibility(effectPanelVisibility);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            DataBindingAdapters.setColorDrawable(this.colorIndicator, effectIcon);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {
            this.hotTextList.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {
            this.mboundView10.setVisibility(iconFrameVisibility);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {
            DataBindingAdapters.setColorFilter(this.mboundView11, bgIconColor);
        }
        if ((dirtyFlags & 0x1002001L) != 0) {
            DataBindingAdapters.setDrawable(this.mboundView11, bgIcon);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {
            DataBindingAdapters.setColorFilter(this.mboundView12, shapeIconColor);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {
            this.mboundView12.setVisibility(shapeIconVisibility);
        }
        if ((dirtyFlags & 0x1020001L) != 0) {
            DataBindingAdapters.setColorFilter(this.mboundView14, opacityIconColor);
        }
        if ((dirtyFlags & 0x1040001L) != 0) {
            this.mboundView14.setVisibility(opacityIconVisibility);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView15, effectEnabled);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {
            DataBindingAdapters.setPaddingBottom(this.mboundView7, scrollPaddingBottom);
        }
        if ((dirtyFlags & 0x1000401L) != 0) {
            this.mboundView9.setVisibility(optionPanelVisibility);
        }
        if ((dirtyFlags & 0x1000003L) != 0) {
            // With no model, setPaste receives a null bitmap.
            DataBindingAdapters.setPaste(this.styleTabIcon, sticker);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {
            DataBindingAdapters.setDrawable(this.styleTabText, styleTabTextDrawable);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that events are forwarded to; it is replaced on each call to setValue.
         */
        private TextEditFragment.ViewModel value;
        public OnClickListenerImpl setValue(TextEditFragment.ViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener, instead
            // of installing one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns this
            // only for a non-null model.
            this.value.onStyleTabClick(arg0); 
        }
    }
    /**
     * Same holder pattern for the effect switch; it forwards both the button and its new checked
     * state.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private TextEditFragment.ViewModel value;
        public OnCheckedChangeListenerImpl setValue(TextEditFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onEffectToggled(arg0, arg1); 
        }
    }
    /**
     * Holder for the clear action, wired to bgColorModeTextView in executeBindings.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TextEditFragment.ViewModel value;
        public OnClickListenerImpl1 setValue(TextEditFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearClick(arg0); 
        }
    }
    /**
     * Holder for the hot-text tab, wired to colorModeTextView.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private TextEditFragment.ViewModel value;
        public OnClickListenerImpl2 setValue(TextEditFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHotTextTabClick(arg0); 
        }
    }
    /**
     * Holder for the close action, wired to bgTransparentTextView.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private TextEditFragment.ViewModel value;
        public OnClickListenerImpl3 setValue(TextEditFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Holder for the keyboard tab, wired to colorRecoverTxtView.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private TextEditFragment.ViewModel value;
        public OnClickListenerImpl4 setValue(TextEditFragment.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onKeyboardTabClick(arg0); 
        }
    }
}
