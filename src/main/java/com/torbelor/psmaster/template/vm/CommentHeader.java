/*
 * List header row for a comment section whose mode picks both the title text and the background
 * drawable. Mode and reply count come from the constructors. The reply-count setter and
 * incrementReplyCount each fire a data-binding change for BR.number so a bound view refreshes.
 */
package com.torbelor.psmaster.template.vm;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.psmaster.R;

public class CommentHeader extends BaseBuguaListItem implements IBuguaListItem {
    /**
     * Stays -1 until setSelection sets it.
     */
    private int selection = -1;
    /**
     * Only 0, 1 and 2 give a title; only 1 changes the background.
     */
    private int mode;
    private int replyCount;

    public CommentHeader(int mode) {
        this.mode = mode;
    }

    @Override
    public int getViewType() {
        return R.layout.item_comment_header;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;

        notifyPropertyChanged(BR.number);
    }

    public int getBackgroundRes() {
        // mode 1: popular comments
        if (mode == 1) {
            return R.drawable.shape_rect_ee5347;
        }

        return R.drawable.shape_rect_f9c400;
    }

    public int getSelection() {
        return selection;
    }

    public String getTitle() {
        // Modes 0, 1 and 2 give the latest-comments, popular-comments and all-replies titles; any
        // other mode falls through to an empty title.
        switch (mode) {
            case 0:
                return "最新评论";
            case 1:
                return "热门评论";
            case 2:
                return "全部回复";
        }

        return "";
    }

    public void incrementReplyCount() {
        replyCount++;

        notifyPropertyChanged(BR.number);
    }

    /**
     * The single-argument constructor leaves the reply count at 0.
     */
    public CommentHeader(int mode, int replyCount) {
        this.mode = mode;
        this.replyCount = replyCount;
    }
}
