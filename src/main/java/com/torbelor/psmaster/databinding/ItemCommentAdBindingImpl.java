/*
 * Binds one TemplateView.CommentAdItem to a five-view ad row: a cover image, two texts, a logo,
 * and a click target on the root frame. setCommentAd registers the item as the only observed field
 * and marks bit 0x1, while invalidateAll marks 0x2. executeBindings takes both bits under the lock
 * and, if either is set, rereads every value from the item and writes all five views together.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

public class ItemCommentAdBindingImpl extends ItemCommentAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view carries a binding tag, so none has to be located by ID.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView4;
    // variables
    private OnClickListenerImpl mCommentAdAdClickAndroidViewViewOnClickListener;

    public ItemCommentAdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots, indices 0 to 4, which the private constructor casts into
        // the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommentAdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the ad item in local slot 0; the base class keeps no view fields for
        // this layout.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((com.facebook.drawee.view.SimpleDraweeView) bindings[4]);
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask executeBindings tests, so this bit alone rebinds
                // every view.
                mDirtyFlags = 0x2L;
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
        // Same ID 174 as the comment row; other IDs return false and a wrong-typed value fails the
        // cast.
        if (174 == variableId) {
            setCommentAd((com.torbelor.psmaster.template.TemplateView.CommentAdItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommentAd(@Nullable com.torbelor.psmaster.template.TemplateView.CommentAdItem CommentAd) {
        // Replaces any earlier registration in slot 0, so only the current ad item's changes reach
        // onFieldChange.
        updateRegistration(0, CommentAd);
        this.commentAd = CommentAd;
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
                return onChangeCommentAd((com.torbelor.psmaster.template.TemplateView.CommentAdItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the all-properties notice, marks the row dirty; a change to one named
     * property returns false and leaves the views as they are until the item is set again or
     * invalidateAll runs.
     */
    private boolean onChangeCommentAd(com.torbelor.psmaster.template.TemplateView.CommentAdItem CommentAd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a change made during the bind for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torbelor.psmaster.template.TemplateView.CommentAdItem commentAd = this.commentAd;
        OnClickListenerImpl commentAdAdClickListener = null;
        // Nonzero when the item was set or changed (0x1) or everything was invalidated (0x2); for
        // example flags 0x2 give 0x2 & 0x3 = 0x2, so the full bind below runs.
        long commentAdDirty = dirtyFlags & 0x3L;
        android.text.SpannableStringBuilder commentAdTitle = null;
        android.net.Uri commentAdLogoUri = null;
        java.lang.String commentAdDesc = null;
        android.net.Uri commentAdCoverUri = null;

        // With a null ad every local stays null, so the root loses its click listener and the
        // images and texts receive null.
        if (commentAdDirty != 0 && commentAd != null) {
            OnClickListenerImpl adClickListener = mCommentAdAdClickAndroidViewViewOnClickListener;
            if (adClickListener == null) {
                adClickListener = new OnClickListenerImpl();
                mCommentAdAdClickAndroidViewViewOnClickListener = adClickListener;
            }
            commentAdAdClickListener = adClickListener.setItem(commentAd);
            commentAdTitle = commentAd.getAdDescription();
            commentAdLogoUri = commentAd.getAdIconUri();
            commentAdDesc = commentAd.getAdTitle();
            commentAdCoverUri = commentAd.getAdImageUri();
        }
        if (commentAdDirty != 0) {
            this.mboundView0.setOnClickListener(commentAdAdClickListener);
            com.torbelor.psmaster.DataBindingAdapters.bindImageUriNoResize(this.mboundView1, commentAdCoverUri);
            com.torbelor.psmaster.DataBindingAdapters.setSpannableText(this.mboundView2, commentAdTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commentAdDesc);
            com.torbelor.psmaster.DataBindingAdapters.bindImageUriNoResize(this.mboundView4, commentAdLogoUri);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.template.TemplateView.CommentAdItem item;
        /**
         * Returns null for a null item so the root frame ends up without a click listener.
         */
        public OnClickListenerImpl setItem(com.torbelor.psmaster.template.TemplateView.CommentAdItem item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            item.onAdClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): commentAd
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
