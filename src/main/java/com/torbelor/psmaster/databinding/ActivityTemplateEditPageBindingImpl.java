/*
 * Binds the template edit page's two lists, its result panel and four text buttons to a
 * TemplateEditPageActivity.ViewModel. setViewModel registers the model as observed local 0 and
 * marks bit 0x1. onChangeViewModel turns each recognised property id into one of eight further
 * dirty bits. executeBindings takes and clears the accumulated bits. For each view attribute it
 * re-reads the getter only if that attribute's bit, the model bit or the full-invalidation bit
 * 0x200 is set. Heights, colours and backgrounds go through DataBindingAdapters, text through
 * TextViewBindingAdapter, and three buttons get click listeners that forward to the model.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.BR;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.face.TemplateEditPageActivity;

public class ActivityTemplateEditPageBindingImpl extends ActivityTemplateEditPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Views reached only by id occupy slots 8 to 29 of the 30-slot array; slots 0 to 7 are the
        // views this binding updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 8);
        sViewsWithIds.put(R.id.itemsContainer, 9);
        sViewsWithIds.put(R.id.ad_container, 10);
        sViewsWithIds.put(R.id.btnBack, 11);
        sViewsWithIds.put(R.id.result_view, 12);
        sViewsWithIds.put(R.id.btnBack2, 13);
        sViewsWithIds.put(R.id.btnHome, 14);
        sViewsWithIds.put(R.id.result, 15);
        sViewsWithIds.put(R.id.generating_ad_bg, 16);
        sViewsWithIds.put(R.id.txt_ad_generating, 17);
        sViewsWithIds.put(R.id.dot_ad_loading_1, 18);
        sViewsWithIds.put(R.id.dot_ad_loading_2, 19);
        sViewsWithIds.put(R.id.dot_ad_loading_3, 20);
        sViewsWithIds.put(R.id.generating_ad_container, 21);
        sViewsWithIds.put(R.id.hint_saved, 22);
        sViewsWithIds.put(R.id.tv_qushuiyin, 23);
        sViewsWithIds.put(R.id.price_clear_sy, 24);
        sViewsWithIds.put(R.id.video_clear_sy, 25);
        sViewsWithIds.put(R.id.btnQQ, 26);
        sViewsWithIds.put(R.id.btnQZone, 27);
        sViewsWithIds.put(R.id.btnWechat, 28);
        sViewsWithIds.put(R.id.btnMoments, 29);
    }

    /**
     * Forwarders for hide-keyboard, back and focus-text clicks. Each is created on first use in
     * executeBindings and reused when the model changes.
     */
    private OnClickListenerImpl mOnClickListenerImpl;
    private OnClickListenerImpl1 mOnClickListenerImpl1;
    private OnClickListenerImpl2 mOnClickListenerImpl2;
    // bit mask of the bindings that still have to be executed
    private long mDirtyFlags;

    /**
     * The four text buttons are private because the base class has no field for them, so only this
     * class updates them.
     */
    @NonNull
    private final TextView tvButton1;
    @NonNull
    private final TextView tvButton2;
    @NonNull
    private final TextView tvButton3;
    @NonNull
    private final TextView tvButton4;

    public ActivityTemplateEditPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, sViewsWithIds));
    }

    private ActivityTemplateEditPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the base constructor's parameters. For example, slot 8
        // (contentView) is passed as llTemplates, and slot 0 becomes flContent.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[29]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (View) bindings[16]
                , (FrameLayout) bindings[21]
                , (TextView) bindings[22]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[1]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[24]
                , (SimpleDraweeView) bindings[15]
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[17]
                , (TextView) bindings[25]
                );
        // The -1 is replaced by 0x200 in the invalidateAll call that ends this constructor.
        this.mDirtyFlags = -1L;
        this.rvTemplates.setTag(null);
        this.llResult.setTag(null);
        this.rvItems.setTag(null);
        // The private button fields are set here, after super returns, because the base
        // constructor never receives slots 3, 4, 5 and 7.
        this.tvButton1 = (TextView) bindings[3];
        this.tvButton1.setTag(null);
        this.tvButton2 = (TextView) bindings[4];
        this.tvButton2.setTag(null);
        this.tvButton3 = (TextView) bindings[5];
        this.tvButton3.setTag(null);
        this.tvButton4 = (TextView) bindings[7];
        this.tvButton4.setTag(null);
        this.flContent.setTag(null);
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
            // 0x200 is in every mask checked by executeBindings, so a full invalidation reruns
            // every step. The assignment discards any bits already pending.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 174 is accepted; other ids return false. A matching id with an object
        // that is not this ViewModel fails at the cast.
        if (174 == variableId) {
            setViewModel((TemplateEditPageActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TemplateEditPageActivity.ViewModel model) {
        // Registering at local 0 routes the model's property notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model refreshes all nine view steps on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model is observed, so any other local id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TemplateEditPageActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TemplateEditPageActivity.ViewModel viewModel, int fieldId) {
        // Id 0 is treated like a model swap. Each other recognised id sets one bit that a single
        // step reads: 84 sets 0x2 (scroll height), 75 sets 0x4 (sketch visibility), 28 sets 0x8
        // (button background), 29 sets 0x10 (button text colour), 30 sets 0x20 (alt background),
        // 31 sets 0x40 (alt text colour), 74 sets 0x80 (keyboard height) and 154 sets 0x100
        // (generating text). Unlisted ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed under the lock before any getter runs. A notification that
        // arrives mid-pass therefore sets a new bit for the next pass rather than being cleared
        // with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null. Heights, colours and resource ids become 0,
        // visibility becomes 0 (View.VISIBLE), the text becomes null and all three listeners stay
        // null.
        int buttonTextColorGetButtonTextColor = 0;
        int buttonBackgroundGetButtonBackground = 0;
        int keyboardHeight = 0;
        int sketchVisibility = 0;
        com.torbelor.psmaster.face.TemplateEditPageActivity.ViewModel viewModel = this.viewModel;
        java.lang.String generatingText = null;
        int altButtonTextColorGetAltButtonTextColor = 0;
        int altButtonBackgroundGetAltButtonBackground = 0;
        int scrollHeight = 0;
        com.torbelor.psmaster.databinding.ActivityTemplateEditPageBindingImpl.OnClickListenerImpl viewModelOnHideKeyboardClickViewModel = null;
        com.torbelor.psmaster.databinding.ActivityTemplateEditPageBindingImpl.OnClickListenerImpl1 viewModelOnBackClickViewModel = null;
        com.torbelor.psmaster.databinding.ActivityTemplateEditPageBindingImpl.OnClickListenerImpl2 viewModelOnFocusTextClickViewModel = null;

        // 0x3ff covers all ten bits; with nothing pending, no getter is called.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: property id 28 sets 0x8. Since 0x8 & 0x209 is non-zero, only
            // getButtonBackground is called and only tvButton1's background is reset; no other
            // mask includes 0x8.
            if (((dirtyFlags & 0x209L) != 0)) {

                    if (viewModel != null) {
                        buttonBackgroundGetButtonBackground = viewModel.getButtonBackground();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {

                    if (viewModel != null) {
                        keyboardHeight = viewModel.getKeyboardHeight();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {

                    if (viewModel != null) {
                        sketchVisibility = viewModel.getSketchVisibility();
                    }
            }
            if (((dirtyFlags & 0x203L) != 0)) {

                    if (viewModel != null) {
                        scrollHeight = viewModel.getScrollHeight();
                    }
            }
            // The listeners depend only on model identity (0x1) or full invalidation (0x200). Each
            // is made once and then re-pointed at the current model.
            if (((dirtyFlags & 0x201L) != 0)) {


                    if (viewModel != null) {
                        if (mOnClickListenerImpl == null) {
                            mOnClickListenerImpl = new OnClickListenerImpl();
                        }
                        viewModelOnHideKeyboardClickViewModel = mOnClickListenerImpl.setViewModel(viewModel);
                    }
                    if (viewModel != null) {
                        if (mOnClickListenerImpl1 == null) {
                            mOnClickListenerImpl1 = new OnClickListenerImpl1();
                        }
                        viewModelOnBackClickViewModel = mOnClickListenerImpl1.setViewModel(viewModel);
                    }
                    if (viewModel != null) {
                        if (mOnClickListenerImpl2 == null) {
                            mOnClickListenerImpl2 = new OnClickListenerImpl2();
                        }
                        viewModelOnFocusTextClickViewModel = mOnClickListenerImpl2.setViewModel(viewModel);
                    }

            }
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewModel != null) {
                        generatingText = viewModel.getGeneratingText();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                    if (viewModel != null) {
                        altButtonBackgroundGetAltButtonBackground = viewModel.getAltButtonBackground();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                    if (viewModel != null) {
                        buttonTextColorGetButtonTextColor = viewModel.getButtonTextColor();
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {

                    if (viewModel != null) {
                        altButtonTextColorGetAltButtonTextColor = viewModel.getAltButtonTextColor();
                    }
            }
        }
        // keyboardHeight sizes rvTemplates and scrollHeight sizes rvItems; both go through
        // DataBindingAdapters.setLayoutHeight.
        if ((dirtyFlags & 0x281L) != 0) {

            DataBindingAdapters.setLayoutHeight(this.rvTemplates, keyboardHeight);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // One visibility value drives both the template list and the result layout, so they
            // are shown or hidden together.
            this.rvTemplates.setVisibility(sketchVisibility);
            this.llResult.setVisibility(sketchVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            DataBindingAdapters.setLayoutHeight(this.rvItems, scrollHeight);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            DataBindingAdapters.setBackgroundResource((View) this.tvButton1, buttonBackgroundGetButtonBackground);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // tvButton4 gets no listener here; it only receives the generating text below.
            this.tvButton1.setOnClickListener(viewModelOnHideKeyboardClickViewModel);
            this.tvButton2.setOnClickListener(viewModelOnFocusTextClickViewModel);
            this.tvButton3.setOnClickListener(viewModelOnBackClickViewModel);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            DataBindingAdapters.setTextColor(this.tvButton1, buttonTextColorGetButtonTextColor);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            DataBindingAdapters.setBackgroundResource((View) this.tvButton2, altButtonBackgroundGetAltButtonBackground);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            DataBindingAdapters.setTextColor(this.tvButton2, altButtonTextColorGetAltButtonTextColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Receives the model's string, or null when no model is set.
            TextViewBindingAdapter.setText(this.tvButton4, generatingText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model given by the last executeBindings pass; onClick forwards to its
         * onHideKeyboardClick.
         */
        private TemplateEditPageActivity.ViewModel value;
        public OnClickListenerImpl setViewModel(TemplateEditPageActivity.ViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the button is left without one rather than
            // holding a listener that would throw on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onHideKeyboardClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onBackClick; executeBindings attaches it to tvButton3.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private TemplateEditPageActivity.ViewModel value;
        public OnClickListenerImpl1 setViewModel(TemplateEditPageActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onBackClick(view);
        }
    }
    /**
     * Same pattern, forwarding to onFocusTextClick; executeBindings attaches it to tvButton2.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private TemplateEditPageActivity.ViewModel value;
        public OnClickListenerImpl2 setViewModel(TemplateEditPageActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onFocusTextClick(view);
        }
    }
}
