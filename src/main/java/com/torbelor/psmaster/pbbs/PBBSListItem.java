/*
 * Wraps one PBBSContent as a list row and forwards contact, like and image taps to its
 * EventListener. The like state is copied into liked and likeCount, so the row can update itself
 * while the content object stays unchanged.
 */
package com.torbelor.psmaster.pbbs;

import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.model.ps.PBBSContent;
import com.torbelor.psmaster.R;

/**
 * 大神帮P 列表中的一条求P
 */
public class PBBSListItem extends BaseBuguaListItem {
    public interface EventListener {
        void onContactAuthor(PBBSContent content);

        void onLike(PBBSContent content);

        void onImageClick(PBBSContent content, int index);
    }

    private final PBBSContent content;
    private final EventListener listener;
    private boolean liked;
    private int likeCount;

    public PBBSListItem(PBBSContent content, EventListener listener) {
        this.content = content;
        this.listener = listener;
        this.liked = content.isLiked();
        this.likeCount = content.getLikeCount();
    }

    @Override
    public int getViewType() {
        return R.layout.item_p_bbs_list;
    }

    public String getTitle() {
        return content.getTitle();
    }

    public String getAuthor() {
        // A missing owner shows as an empty author name.
        return content.getOwner() == null ? "" : content.getOwner().getName();
    }

    public String getPrice() {
        // Price shown with a yuan sign, e.g. 12 becomes ￥12.
        return "￥" + content.getPrice();
    }

    public String getLikeText() {
        return (liked ? "已赞 " : "赞 ") + likeCount;
    }

    public String getCover() {
        // The cover is the first before image, or null when there is none.
        return content.getBeforeEmotions() == null || content.getBeforeEmotions().isEmpty()
                ? null : content.getBeforeEmotions().get(0);
    }

    public void onLikeClick(View view) {
        // 已赞过的不再提交
        if (liked) {
            return;
        }
        // The row updates before the listener is told, e.g. 赞 4 becomes 已赞 5; nothing here reverts
        // it if the listener's request fails.
        liked = true;
        likeCount++;
        notifyChange();
        listener.onLike(content);
    }

    public void onContactClick(View view) {
        listener.onContactAuthor(content);
    }

    public void onImageClick(View view) {
        // Always opens the first image, at index 0.
        listener.onImageClick(content, 0);
    }
}
