/*
 * Binds one CommentView.CommentItem to a comment row. The constructor finds twelve views through
 * mapBindings, and setItem stores the item as the only observed field. Each change ORs a bit into
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes the flags,
 * zeroes them, and pushes only the values whose masks overlap the taken bits. Three cached
 * listener objects forward clicks to the item.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

public class ItemComment2BindingImpl extends ItemComment2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by ID rather than by binding tag are listed here; like_iv and plus_one land in
     * slots 10 and 11 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.like_iv, 10);
        sViewsWithIds.put(R.id.plus_one, 11);
    }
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
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // variables
    private OnClickListenerImpl mItemImageClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mItemLikeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mItemAvatarClickAndroidViewViewOnClickListener;

    public ItemComment2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemComment2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, only the item in local slot 0; slots 6, 8, 10, 9
        // and 11 fill the public view fields of ItemComment2Binding.
        super(bindingComponent, root, 1
            , (com.torbelor.psmaster.view.ResizeDraweeView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.torbelor.psmaster.view.ClickAnimationImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Layout tags served only to locate views during mapBindings, so tagged views have them
        // cleared; moreButton and likeCountText were found by ID and are left alone.
        this.photo.setTag(null);
        this.replyLayout.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.widget.TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.FrameLayout) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView7 = ((android.widget.ImageView) bindings[7]);
        this.mboundView7.setTag(null);
        // setRootTag stores this binding on the root view so it can be fetched from the view
        // later; invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 sits inside every mask executeBindings tests
                // (0x11, 0x13, 0x15, 0x19, 0x1f), so this one bit refreshes every view.
                mDirtyFlags = 0x10L;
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
        // 174 is the only variable ID this layout accepts; any other ID returns false so the
        // caller knows nothing was set, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (174 == variableId) {
            setItem((com.torbelor.psmaster.template.CommentView.CommentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.torbelor.psmaster.template.CommentView.CommentItem Item) {
        // Registers the item as observed field 0, replacing whatever was registered in that slot,
        // so only the current item's property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.commentItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new item refreshes all views,
            // including the like count and liked state.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are told through the BR.vm property ID, then a rebind is
        // scheduled rather than run on the spot.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the item registered in setItem; any other ID returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.torbelor.psmaster.template.CommentView.CommentItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps item property IDs to dirty bits: 0 (all properties) sets 0x1, 66 sets 0x2, 99 sets 0x4,
     * 97 sets 0x8; true asks for a rebind, unknown IDs return false. Example: a change to 99 sets
     * 0x4, and since 0x4 overlaps only mask 0x15, executeBindings rereads just the like count
     * text.
     */
    private boolean onChangeItem(com.torbelor.psmaster.template.CommentView.CommentItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock so a change arriving while views are written
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torbelor.psmaster.template.CommentView.CommentItem item = commentItem;
        // These defaults stand for a null item: views then get null text and listeners, a false
        // selected state, and visibility 0, which is View.VISIBLE.
        java.lang.String itemLikeCount = null;
        int itemInfoVisibility = 0;
        int itemImageVisibility = 0;
        int itemBackgroundRes = 0;
        OnClickListenerImpl2 itemAvatarClickListener = null;
        OnClickListenerImpl1 itemLikeClickListener = null;
        boolean itemLiked = false;
        int itemContentVisibility = 0;
        java.lang.String itemInfoText = null;
        java.lang.String userAvatarUrl = null;
        java.lang.String userNickname = null;
        int itemIconVisibility = 0;
        OnClickListenerImpl itemImageClickListener = null;
        java.lang.String commentContent = null;
        com.torbelor.model.template.model.Comment comment = null;
        com.torbelor.model.account.User user = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x11, a new item or a full invalidation, rereads every value that has no property
            // bit of its own: listeners, texts, visibilities, background and the comment's user.
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    itemInfoVisibility = item.getTimeVisibility();
                    OnClickListenerImpl imageClickListener = mItemImageClickAndroidViewViewOnClickListener;
                    if (imageClickListener == null) {
                        imageClickListener = new OnClickListenerImpl();
                        mItemImageClickAndroidViewViewOnClickListener = imageClickListener;
                    }
                    // A listener's setItem returns null only for a null item; item is non-null
                    // here, so the cached listener itself comes back.
                    itemImageClickListener = imageClickListener.setItem(item);
                    itemContentVisibility = item.getContentVisibility();
                    itemInfoText = item.getTimeText();
                    OnClickListenerImpl1 likeClickListener = mItemLikeClickAndroidViewViewOnClickListener;
                    if (likeClickListener == null) {
                        likeClickListener = new OnClickListenerImpl1();
                        mItemLikeClickAndroidViewViewOnClickListener = likeClickListener;
                    }
                    itemLikeClickListener = likeClickListener.setItem(item);
                    itemImageVisibility = item.getImageVisibility();
                    comment = item.getComment();
                    OnClickListenerImpl2 avatarClickListener = mItemAvatarClickAndroidViewViewOnClickListener;
                    if (avatarClickListener == null) {
                        avatarClickListener = new OnClickListenerImpl2();
                        mItemAvatarClickAndroidViewViewOnClickListener = avatarClickListener;
                    }
                    itemAvatarClickListener = avatarClickListener.setItem(item);
                    itemBackgroundRes = item.getBackgroundRes();
                }

                // A null comment leaves content and user null, and a null user leaves nickname and
                // avatar URL null, so those views receive null instead of the reads failing.
                if (comment != null) {
                    commentContent = comment.getDescription();
                    user = comment.getUser();
                }

                if (user != null) {
                    userNickname = user.getName();
                    userAvatarUrl = user.getAvatar();
                }
            }
            // Beyond a new item or full invalidation, each property bit reloads one value: 0x4 the
            // like count, 0x2 the gif placeholder visibility, 0x8 the liked state.
            if ((dirtyFlags & 0x15L) != 0 && item != null) {
                itemLikeCount = item.getLikeCountText();
            }
            if ((dirtyFlags & 0x13L) != 0 && item != null) {
                itemIconVisibility = item.getGifPlaceholderVisibility();
            }
            if ((dirtyFlags & 0x19L) != 0 && item != null) {
                itemLiked = item.isLiked();
            }
        }

        // All writes follow all reads and use the same masks; photo gets the image-click listener,
        // replyLayout the like-click listener, and mboundView1 the listener calling onRepeatClick.
        if ((dirtyFlags & 0x11L) != 0) {
            this.photo.setOnClickListener(itemImageClickListener);
            this.replyLayout.setOnClickListener(itemLikeClickListener);
            com.torbelor.buguabase.DataBindingAdapters.bindBackground(this.mboundView0, itemBackgroundRes);
            this.mboundView1.setOnClickListener(itemAvatarClickListener);
            com.torbelor.psmaster.DataBindingAdapters.bindImageUrlNoResize(this.mboundView1, userAvatarUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemInfoText);
            this.mboundView3.setVisibility(itemInfoVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, commentContent);
            this.mboundView4.setVisibility(itemContentVisibility);
            this.mboundView5.setVisibility(itemImageVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // contentText shows the like count text and, in the next block, takes the liked state
            // as its selected state.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemLikeCount);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.torbelor.psmaster.DataBindingAdapters.setSelectedState(this.contentText, itemLiked);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView7.setVisibility(itemIconVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.template.CommentView.CommentItem item;
        /**
         * Stores the item and returns this, or null for a null item so the view is left without a
         * click listener.
         */
        public OnClickListenerImpl setItem(com.torbelor.psmaster.template.CommentView.CommentItem item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setItem before attaching this listener, so item is set when a
            // click arrives; the clicked view is passed on.
            item.onImageClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.template.CommentView.CommentItem item;
        public OnClickListenerImpl1 setItem(com.torbelor.psmaster.template.CommentView.CommentItem item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            item.onLikeClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.template.CommentView.CommentItem item;
        public OnClickListenerImpl2 setItem(com.torbelor.psmaster.template.CommentView.CommentItem item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            item.onRepeatClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item property 66
        flag 2 (0x4L): item property 99
        flag 3 (0x8L): item property 97
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
