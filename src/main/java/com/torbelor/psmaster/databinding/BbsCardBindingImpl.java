/*
 * Binds a TopicViewModel to a topic card, covering title, subtitle, time, counts, follow and more
 * text, four images with their visibilities, and click handling on the card root.
 * setTopicViewModel sets dirty bit 0x1 and invalidateAll sets 0x2, each followed by a rebind
 * request. executeBindings clears the bits under the lock and, when either was set, reads all
 * getters of the model once and applies every value. The click and long-click listener objects are
 * created once, reused, and repointed at the current model on each bind. No field of the model is
 * observed, so its changes show only after the model is set again or the binding is invalidated.
 */
package com.torbelor.psmaster.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.doutu.TopicViewModel;

public class BbsCardBindingImpl extends BbsCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views located by resource id go to slots 17, 18 and 19; they are handed to the
     * superclass constructor but never written during binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bbs_like, 17);
        sViewsWithIds.put(R.id.bbs_doutu_pic, 18);
        sViewsWithIds.put(R.id.bbs_comment_pic, 19);
    }
    // listeners
    private OnLongClickListenerImpl mLongClickListener;
    /**
     * These stay null until the first bind with a non-null model; the same instances are reused
     * afterwards.
     */
    private OnClickListenerImpl mClickListener;

    public BbsCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 20 slots: 0–16 for the bound views and 17–19 for the views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BbsCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, becomes coverContainer, while rootContainer is slot 12. A cast
        // that does not match the inflated view's class throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the mapping tags left on the bound views once they have been found.
        this.rootContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.coverContainer.setTag(null);
        this.likeCountText.setTag(null);
        this.commentCountText.setTag(null);
        this.shareCountText.setTag(null);
        this.pageCountText.setTag(null);
        this.followText.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.doutuImage.setTag(null);
        this.commentImage.setTag(null);
        this.footerLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.moreText.setTag(null);
        // Registers this binding on the root view, then queues the first full bind once every
        // field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 instead of OR-ing. That loses nothing, since either
                // bit triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidate call until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 160 is handled. A non-TopicViewModel value throws ClassCastException;
        // other ids return false and leave the binding unchanged.
        boolean variableSet = true;
            switch(variableId) {
                case 160 :
                    setTopicViewModel((com.torbelor.psmaster.doutu.TopicViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setTopicViewModel(@Nullable com.torbelor.psmaster.doutu.TopicViewModel TopicViewModel) {
        // Null is allowed and produces the empty bind described below. The model is stored before
        // bit 0x1 is set, so the scheduled pass reads the new value.
        this.topicViewModel = TopicViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topicVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed; the local field count passed to the
        // superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: calls made while this pass runs set new bits and get
        // a pass of their own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri topicViewModelAvatar = null;
        android.net.Uri topicViewModelCover = null;
        java.lang.String topicViewModelSubtitle = null;
        int rootContainerViewVISIBLEViewGONE = 0;
        int topicViewModelHideDoutuViewVISIBLEViewGONE = 0;
        android.net.Uri topicViewModelDoutu = null;
        java.lang.CharSequence topicViewModelFollow = null;
        java.lang.String topicViewModelMore = null;
        java.lang.String topicViewModelTitle = null;
        int topicViewModelHideMoreViewVISIBLEViewGONE = 0;
        java.lang.String topicViewModelShareCount = null;
        android.net.Uri topicViewModelCommentImage = null;
        int commentCountTextViewVISIBLEViewGONE = 0;
        // Read once into a local, so every getter queries one instance.
        com.torbelor.psmaster.doutu.TopicViewModel topicViewModel = this.topicViewModel;
        int topicViewModelHideAvatarViewVISIBLEViewGONE = 0;
        com.torbelor.psmaster.databinding.BbsCardBindingImpl.OnLongClickListenerImpl topicViewModelOnLongClickCoverContainerAndroidViewViewOnLongClickListener = null;
        int topicViewModelHideCoverViewVISIBLEViewGONE = 0;
        int topicViewModelHideActionsViewVISIBLEViewGONE = 0;
        java.lang.String topicViewModelTime = null;
        int topicViewModelHideMore = 0;
        java.lang.String topicViewModelLike = null;
        com.torbelor.psmaster.databinding.BbsCardBindingImpl.OnClickListenerImpl topicViewModelOnClickCoverContainerAndroidViewViewOnClickListener = null;
        java.lang.String topicViewModelPage = null;
        int topicViewModelHideCommentImageViewVISIBLEViewGONE = 0;
        java.lang.String topicViewModelCommentCount = null;
        int topicViewModelHideFollowViewVISIBLEViewGONE = 0;

        // Only bits 0x1 and 0x2 exist, so any dirty state rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all locals stay null or 0. Since 0 is View.VISIBLE, every
                // section shows, with no text or images, and coverContainer's handlers are
                // removed.
                if (topicViewModel != null) {
                    topicViewModelLike = topicViewModel.getLikeCount();
                    topicViewModelHideFollowViewVISIBLEViewGONE = topicViewModel.getFollowVisibility();
                    topicViewModelSubtitle = topicViewModel.getSubtitle();
                    topicViewModelTitle = topicViewModel.getTitle();
                    topicViewModelShareCount = topicViewModel.getShareCount();
                    topicViewModelAvatar = topicViewModel.getAvatar();
                    topicViewModelCommentImage = topicViewModel.getCommentImage();
                    // getFooterVisibility() drives footerLayout, while getMoreVisibility() drives
                    // moreText alone, so the two can be hidden independently.
                    topicViewModelHideMoreViewVISIBLEViewGONE = topicViewModel.getFooterVisibility();
                    topicViewModelHideAvatarViewVISIBLEViewGONE = topicViewModel.getAvatarVisibility();
                    topicViewModelPage = topicViewModel.getPage();
                    topicViewModelDoutu = topicViewModel.getDoutu();
                    topicViewModelHideMore = topicViewModel.getMoreVisibility();
                    topicViewModelHideActionsViewVISIBLEViewGONE = topicViewModel.getActionVisibility();
                    rootContainerViewVISIBLEViewGONE = topicViewModel.getVisibility();

                    if (mLongClickListener == null) {
                        mLongClickListener = new OnLongClickListenerImpl();
                    }
                    // setViewModel returns the listener itself for a non-null model, so it is
                    // attached below.
                    topicViewModelOnLongClickCoverContainerAndroidViewViewOnLongClickListener = mLongClickListener.setViewModel(topicViewModel);
                    topicViewModelCover = topicViewModel.getCover();
                    if (mClickListener == null) {
                        mClickListener = new OnClickListenerImpl();
                    }
                    topicViewModelOnClickCoverContainerAndroidViewViewOnClickListener = mClickListener.setViewModel(topicViewModel);
                    topicViewModelFollow = topicViewModel.getFollow();
                    topicViewModelCommentCount = topicViewModel.getCommentCount();
                    topicViewModelMore = topicViewModel.getMore();
                    topicViewModelHideCoverViewVISIBLEViewGONE = topicViewModel.getCoverVisibility();
                    topicViewModelHideDoutuViewVISIBLEViewGONE = topicViewModel.getDoutuVisibility();
                    topicViewModelHideCommentImageViewVISIBLEViewGONE = topicViewModel.getCommentImageVisibility();
                    commentCountTextViewVISIBLEViewGONE = topicViewModel.getCommentCountVisibility();
                    topicViewModelTime = topicViewModel.getTime();
                }




        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootContainer.setVisibility(rootContainerViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText skips the update when the new text equals what the
            // view already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, topicViewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, topicViewModelSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, topicViewModelTime);
            // Listeners go on coverContainer, the card root; null values from a null model detach
            // earlier handlers.
            this.coverContainer.setOnClickListener(topicViewModelOnClickCoverContainerAndroidViewViewOnClickListener);
            this.coverContainer.setOnLongClickListener(topicViewModelOnLongClickCoverContainerAndroidViewViewOnLongClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, topicViewModelLike);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, topicViewModelCommentCount);
            // The comment count's text and visibility both come from the model, through
            // getCommentCount() and getCommentCountVisibility().
            this.commentCountText.setVisibility(commentCountTextViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shareCountText, topicViewModelShareCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pageCountText, topicViewModelPage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followText, topicViewModelFollow);
            this.followText.setVisibility(topicViewModelHideFollowViewVISIBLEViewGONE);
            this.avatarImage.setVisibility(topicViewModelHideAvatarViewVISIBLEViewGONE);
            // Each image view gets its visibility first and then its URI, through the app's
            // DataBindingAdapters.setImageUri.
            com.torbelor.psmaster.DataBindingAdapters.setImageUri(this.avatarImage, topicViewModelAvatar);
            this.coverImage.setVisibility(topicViewModelHideCoverViewVISIBLEViewGONE);
            com.torbelor.psmaster.DataBindingAdapters.setImageUri(this.coverImage, topicViewModelCover);
            this.doutuImage.setVisibility(topicViewModelHideDoutuViewVISIBLEViewGONE);
            com.torbelor.psmaster.DataBindingAdapters.setImageUri(this.doutuImage, topicViewModelDoutu);
            this.commentImage.setVisibility(topicViewModelHideCommentImageViewVISIBLEViewGONE);
            com.torbelor.psmaster.DataBindingAdapters.setImageUri(this.commentImage, topicViewModelCommentImage);
            this.footerLayout.setVisibility(topicViewModelHideMoreViewVISIBLEViewGONE);
            // The action row is shown or hidden by getActionVisibility(), separately from the
            // footer.
            this.actionLayout.setVisibility(topicViewModelHideActionsViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, topicViewModelMore);
            // moreText is hidden by getMoreVisibility() only, not by the footer value.
            this.moreText.setVisibility(topicViewModelHideMore);
        }
    }
    // Listener Stub Implementations
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private TopicViewModel viewModel;
        /**
         * Repoints the shared listener at the given model on every bind, so it always forwards to
         * the latest model.
         */
        public OnLongClickListenerImpl setViewModel(TopicViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so no listener is attached that would dereference
            // null in onLongClick.
            return viewModel == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The model's boolean tells Android whether the long click was consumed.
            return this.viewModel.onLongClick(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TopicViewModel viewModel;
        public OnClickListenerImpl setViewModel(TopicViewModel viewModel) {
            this.viewModel = viewModel;
            // Same rule as the long-click listener: a null model yields no listener.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the model last passed to setViewModel.
            this.viewModel.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
