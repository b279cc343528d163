/*
 * Binds one comment item to its row: avatar, author, time, description, content block, like count
 * and liked state, two reply previews and five click targets. setCommentItem observes the item in
 * slot 0 and sets bit 0x1. onFieldChange turns property ids 0, 66, 99 and 97 into bits 0x1, 0x2,
 * 0x4 and 0x8, and invalidateAll sets 0x10. executeBindings copies and clears the bits under the
 * lock, then updates each group of views only when one of its bits is set. A single property
 * change therefore touches just its own views, while a new item or a full rebind refreshes
 * everything.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

/**
 * Binds one TemplateView.CommentItem to the comment row. Properties 66 (GIF icon), 99 (like
 * count) and 97 (liked) rebind only their own views.
 */
public class ItemCommentBindingImpl extends ItemCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 15 are found by view id; slots 0 to 9 are the bound views.
        sViewsWithIds.put(R.id.avatar, 10);
        sViewsWithIds.put(R.id.icon, 11);
        sViewsWithIds.put(R.id.frodo_item_linear_layout, 12);
        sViewsWithIds.put(R.id.more_button, 13);
        sViewsWithIds.put(R.id.name_text, 14);
        sViewsWithIds.put(R.id.time_text, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * The same view as slot 12, which is also passed to the base class; kept here so
     * executeBindings can set its visibility from getLikeCountVisibility.
     */
    @NonNull
    private final android.widget.LinearLayout frodoItemLinearLayout;
    // listeners
    private final View.OnClickListener openCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            commentItem.openComment(v);
        }
    };
    private final View.OnClickListener repeatedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            commentItem.onRepeatedClick(v);
        }
    };
    private final View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            commentItem.onImageClick(v);
        }
    };
    private final View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            commentItem.onLikeClick(v);
        }
    };
    private final View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            commentItem.onReportClick(v);
        }
    };

    /**
     * Left at 0 by the field initialiser; the constructor's invalidateAll sets it to 0x10 before
     * any pass.
     */
    private long mDirtyFlags;

    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indices 0 to 15, the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0 for the comment item.
        super(bindingComponent, root, 1
                , (com.torbelor.psmaster.view.ResizeDraweeView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (com.torbelor.psmaster.view.ClickAnimationImageView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.frodoItemLinearLayout = (android.widget.LinearLayout) bindings[12];
        // Only the bound views in slots 0 to 9 have their lookup tags cleared; slots 10 to 15 are
        // left untouched.
        for (int i = 0; i < 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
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
            // Assigns rather than ORs; 0x10 falls inside every mask read in executeBindings, so
            // all groups refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 174 returns false so the caller knows the value was not applied.
        boolean variableSet = true;
        // 174 is vm.
        if (174 == variableId) {
            setCommentItem((com.torbelor.psmaster.template.TemplateView.CommentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCommentItem(@Nullable com.torbelor.psmaster.template.TemplateView.CommentItem item) {
        // Moves the property listener in slot 0 from the old item to the new one; null only
        // removes it. The slot must match the check in onFieldChange.
        updateRegistration(0, item);
        this.commentItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * 66 is gifTagVisibility, 99 likeNumber and 97 like.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        long flag;
        // Example: fieldId 99 sets 0x4, which only the 0x15 mask in executeBindings reads, so just
        // the like count text is rewritten. fieldId 0 sets 0x1, as a new item does, and every mask
        // includes it. Unknown ids return false and request no pass.
        if (fieldId == 0) {
            flag = 0x1L;
        } else if (fieldId == 66) {
            flag = 0x2L;
        } else if (fieldId == 99) {
            flag = 0x4L;
        } else if (fieldId == 97) {
            flag = 0x8L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final com.torbelor.psmaster.template.TemplateView.CommentItem item = commentItem;
        // With no item, the five listeners are removed, so the shared listeners, which read
        // commentItem, are not invoked while it is null. Texts, images and visibilities keep their
        // last values.
        if (item == null) {
            this.mboundView0.setOnClickListener(null);
            this.mboundView1.setOnClickListener(null);
            this.avatar.setOnClickListener(null);
            this.mboundView5.setOnClickListener(null);
            this.mboundView7.setOnClickListener(null);
            return;
        }
        // Read on every pass with an item, but used only inside the 0x11 block.
        com.torbelor.model.template.model.Comment comment = item.getComment();

        // 0x11 is 0x1 | 0x10, so only a new item, fieldId 0 or a full rebind refreshes these views
        // and reattaches the listeners.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView0.setOnClickListener(openCommentListener);
            this.mboundView1.setOnClickListener(repeatedClickListener);
            // Requires the comment and its user to be non-null; if either is null this line
            // throws.
            com.torbelor.psmaster.DataBindingAdapters.bindImageUrlNoResize(this.mboundView1,
                    comment.getUser().getAvatar());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, comment.getUser().getName());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, item.getTimeText());
            this.mboundView2.setVisibility(item.getTimeVisibility());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, comment.getDescription());
            this.mboundView3.setVisibility(item.getTitleVisibility());
            this.mboundView4.setVisibility(item.getContentVisibility());
            this.avatar.setOnClickListener(imageClickListener);
            this.mboundView5.setOnClickListener(likeClickListener);
            this.mboundView7.setOnClickListener(reportClickListener);
            this.frodoItemLinearLayout.setVisibility(item.getLikeCountVisibility());
            // The reply line is the author, a full-width colon, then the text; a null part appears
            // as the word null through string concatenation.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8,
                    item.getFirstReplyAuthor() + "：" + item.getFirstReplyText());
            this.mboundView8.setVisibility(item.getFirstReplyVisibility());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9,
                    item.getSecondReplyAuthor() + "：" + item.getSecondReplyText());
            this.mboundView9.setVisibility(item.getSecondReplyVisibility());
        }
        // 0x13 is 0x1 | 0x2 | 0x10, so property 66 updates just the GIF icon.
        if ((dirtyFlags & 0x13L) != 0) {
            this.icon.setVisibility(item.getGifIconVisibility());
        }
        // 0x15 adds bit 0x4 from property 99.
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, item.getLikeCountText());
        }
        // 0x19 adds bit 0x8 from property 97. Example: a change reported as property 97 sets only
        // 0x8; masking it with 0x11, 0x13 and 0x15 gives 0, so only the selected state of
        // mboundView6 changes.
        if ((dirtyFlags & 0x19L) != 0) {
            com.torbelor.psmaster.DataBindingAdapters.setSelectedState(this.mboundView6, item.isLiked());
        }
    }
}
