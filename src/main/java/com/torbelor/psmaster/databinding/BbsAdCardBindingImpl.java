/*
 * Binds a TopicAdViewModel to an ad card: title, description, author and count text, up to four
 * image URIs with their visibilities, four dividers, and click and long-click handlers on the
 * outer container. Replacing the model sets dirty bit 0x1 and invalidateAll sets bit 0x2. Each
 * call then requests a rebind. executeBindings takes and clears those bits under the object's
 * lock, reads every getter of the model once, and pushes all values to the views. The two listener
 * objects are created on first use and reused, each pointing at the model from the latest bind.
 * Nothing inside the model is observed, so model changes appear only after the model is set again
 * or invalidateAll runs.
 */
package com.torbelor.psmaster.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.doutu.TopicAdViewModel;

public class BbsAdCardBindingImpl extends BbsAdCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id go to fixed slots 14, 15 and 16 of the bindings array that
     * mapBindings fills. The views at slots 0–13 are placed by mapBindings from the layout itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_container, 14);
        sViewsWithIds.put(R.id.normal, 15);
        sViewsWithIds.put(R.id.ad_icon, 16);
    }
    // views
    @NonNull
    private final android.view.View mDividerTop;
    @NonNull
    private final android.view.View mDividerMiddle;
    @NonNull
    private final android.view.View mDividerBottom;
    @NonNull
    private final android.view.View mDividerFooter;
    // listeners
    private OnLongClickListenerImpl mLongClickListener;
    /**
     * Both listeners stay null until the first bind with a non-null model; after that the same
     * instances are reused and repointed on every bind.
     */
    private OnClickListenerImpl mClickListener;

    /**
     * mapBindings walks the view tree under root and returns an array of 17 slots, which the
     * private constructor casts into the typed fields.
     */
    public BbsAdCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the actual view class at that slot, or construction fails with a
     * ClassCastException; the local field count of 0 means no observable objects are tracked.
     */
    private BbsAdCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            );
        // The tags on the bound views are cleared once the views have been found, so none is left
        // holding a mapping tag.
        this.flAdContainer.setTag(null);
        this.tvTitle.setTag(null);
        this.ivCover.setTag(null);
        this.tvDesc.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvCount.setTag(null);
        this.ivImage1.setTag(null);
        this.ivImage2.setTag(null);
        // The four dividers are kept only as private fields here; executeBindings ties each one's
        // visibility to one of the image slots.
        this.mDividerTop = (android.view.View) bindings[10];
        this.mDividerTop.setTag(null);
        this.mDividerMiddle = (android.view.View) bindings[4];
        this.mDividerMiddle.setTag(null);
        this.mDividerBottom = (android.view.View) bindings[6];
        this.mDividerBottom.setTag(null);
        this.mDividerFooter = (android.view.View) bindings[8];
        this.mDividerFooter.setTag(null);
        this.ivImage3.setTag(null);
        this.ivImage4.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, so that every view field, the dividers included, is assigned before the first
        // bind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing. Any pending 0x1 bit can be dropped because executeBindings
        // rebinds everything whenever either bit of mask 0x3 is set.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from this object's own flags only: true from any invalidate or
        // setter call until executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 159 is accepted, and it routes to setAdViewModel; a value of another
        // class throws ClassCastException, and null passes through. Any other id returns false and
        // changes nothing.
        boolean variableSet = true;
            switch(variableId) {
                case 159 :
                    setAdViewModel((com.torbelor.psmaster.doutu.TopicAdViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setAdViewModel(@Nullable com.torbelor.psmaster.doutu.TopicAdViewModel AdViewModel) {
        // Null is allowed and leads to the empty bind described in executeBindings. The field is
        // written before the dirty bit is set, so the pass scheduled by requestRebind sees the new
        // model.
        this.mAdViewModel = AdViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topicAdVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered; the constructor
        // passed a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so that a setter or invalidateAll call made
        // during this pass sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adViewModelTitle = null;
        java.lang.CharSequence adViewModelDesc = null;
        // The model is read once into a local, so every getter below queries the same instance
        // even if the field is replaced concurrently.
        com.torbelor.psmaster.doutu.TopicAdViewModel adViewModel = mAdViewModel;
        android.net.Uri adViewModelCoverUri = null;
        int mDividerMiddleVisibility = 0;
        java.lang.String adViewModelCount = null;
        android.net.Uri adViewModelImage1Uri = null;
        int mDividerFooterViewVISIBLEViewGONE = 0;
        int ivImage1ViewVISIBLEViewGONE = 0;
        int mDividerTopViewVISIBLEViewGONE = 0;
        int adViewModelHideTitleIvCoverAndViewVISIBLEViewGONE = 0;
        android.net.Uri adViewModelImage2Uri = null;
        java.lang.String adViewModelAuthor = null;
        com.torbelor.psmaster.databinding.BbsAdCardBindingImpl.OnClickListenerImpl adViewModelOnClickFlAdContainerAndroidViewViewOnClickListener = null;
        com.torbelor.psmaster.databinding.BbsAdCardBindingImpl.OnLongClickListenerImpl adViewModelOnLongClickFlAdContainerAndroidViewViewOnLongClickListener = null;

        // Bits 0x1 and 0x2 are the only ones used, so any pass with flags set rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: null text, null URIs, null
                // listeners and visibility 0, which is View.VISIBLE. All views then show, with
                // empty text, and the container loses its handlers.
                if (adViewModel != null) {
                    adViewModelTitle = adViewModel.getTitle();
                    adViewModelHideTitleIvCoverAndViewVISIBLEViewGONE = adViewModel.getTitleVisibility();
                    mDividerMiddleVisibility = adViewModel.getImage2Visibility();

                    if (mLongClickListener == null) {
                        mLongClickListener = new OnLongClickListenerImpl();
                    }
                    // setValue returns the listener itself here, since the model is non-null, and
                    // the listener now forwards to this model.
                    adViewModelOnLongClickFlAdContainerAndroidViewViewOnLongClickListener = mLongClickListener.setValue(adViewModel);
                    if (mClickListener == null) {
                        mClickListener = new OnClickListenerImpl();
                    }
                    adViewModelOnClickFlAdContainerAndroidViewViewOnClickListener = mClickListener.setValue(adViewModel);
                    adViewModelCoverUri = adViewModel.getCoverUri();
                    adViewModelImage1Uri = adViewModel.getImage1Uri();
                    mDividerFooterViewVISIBLEViewGONE = adViewModel.getImage4Visibility();
                    adViewModelCount = adViewModel.getCount();
                    ivImage1ViewVISIBLEViewGONE = adViewModel.getImage1Visibility();
                    adViewModelImage2Uri = adViewModel.getImage2Uri();
                    adViewModelAuthor = adViewModel.getAuthor();
                    adViewModelDesc = adViewModel.getDesc();
                    mDividerTopViewVISIBLEViewGONE = adViewModel.getImage3Visibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener from a null model removes any handler attached by an earlier bind.
            this.flAdContainer.setOnClickListener(adViewModelOnClickFlAdContainerAndroidViewViewOnClickListener);
            this.flAdContainer.setOnLongClickListener(adViewModelOnLongClickFlAdContainerAndroidViewViewOnLongClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, adViewModelTitle);
            this.tvTitle.setVisibility(adViewModelHideTitleIvCoverAndViewVISIBLEViewGONE);
            // Images are loaded through DoutuBindingAdapters.loadImage with the URI from the
            // model, null included.
            com.torbelor.psmaster.doutu.DoutuBindingAdapters.loadImage(this.ivCover, adViewModelCoverUri);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, adViewModelDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, adViewModelAuthor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, adViewModelCount);
            // For each image view, visibility is set just before its URI is loaded.
            this.ivImage1.setVisibility(ivImage1ViewVISIBLEViewGONE);
            com.torbelor.psmaster.doutu.DoutuBindingAdapters.loadImage(this.ivImage1, adViewModelImage1Uri);
            this.ivImage2.setVisibility(mDividerMiddleVisibility);
            com.torbelor.psmaster.doutu.DoutuBindingAdapters.loadImage(this.ivImage2, adViewModelImage2Uri);
            // Each divider takes the visibility value of one image slot: top with image 3, middle
            // with image 1, bottom with image 2 and footer with image 4. A divider is therefore
            // hidden exactly when its image's getter returns GONE.
            this.mDividerTop.setVisibility(mDividerTopViewVISIBLEViewGONE);
            this.mDividerMiddle.setVisibility(ivImage1ViewVISIBLEViewGONE);
            this.mDividerBottom.setVisibility(mDividerMiddleVisibility);
            this.mDividerFooter.setVisibility(mDividerFooterViewVISIBLEViewGONE);
            this.ivImage3.setVisibility(mDividerTopViewVISIBLEViewGONE);
            com.torbelor.psmaster.doutu.DoutuBindingAdapters.loadImage(this.ivImage3, adViewModelImage2Uri);
            this.ivImage4.setVisibility(mDividerFooterViewVISIBLEViewGONE);
            com.torbelor.psmaster.doutu.DoutuBindingAdapters.loadImage(this.ivImage4, adViewModelImage1Uri);
        }
    }
    // Listener Stub Implementations
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private TopicAdViewModel value;
        /**
         * Repoints this shared instance at the given model. The same object serves every bind, so
         * it always forwards to the latest model.
         */
        public OnLongClickListenerImpl setValue(TopicAdViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view gets no listener instead of one whose
            // onLongClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The model's return value tells Android whether the long click was consumed.
            return this.value.onLongClick(arg0);
        }
    }
    /**
     * Click counterpart of the long-click listener, with the same reuse and null-return rules.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TopicAdViewModel value;
        public OnClickListenerImpl setValue(TopicAdViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever model was passed to setValue last.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
