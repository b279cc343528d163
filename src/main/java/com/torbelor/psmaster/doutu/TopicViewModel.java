/*
 * Adapts one Topic to the getters that a post-card layout binds to. Text getters read the topic or
 * its owner. Visibility getters return VISIBLE or GONE, so a missing cover or a zero comment count
 * collapses. The doutu and comment-image slots are always hidden. Clicks pass the topic id to the
 * statistic callback, and long presses are left unconsumed.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 一个帖子卡片：作者、标题、内容、首图、评论数、图片数和主题；点击时记录统计
 */
public class TopicViewModel implements IBuguaListItem {
    private final Topic topic;
    private final String from;
    private final Activity activity;
    private final boolean hideActions;
    /**
     * Receives the topic id on each click; it must be non-null because onClick calls it without a
     * check.
     */
    private final ITopicClickStatistic statistic;
    private String keyword;

    /**
     * @param from        统计用的来源，可为 null
     * @param hideActions 为 true 时不显示底部操作栏
     */
    public TopicViewModel(Topic topic, String from, Activity activity, boolean hideActions,
                          ITopicClickStatistic statistic) {
        this.topic = topic;
        this.from = from;
        this.activity = activity;
        this.hideActions = hideActions;
        this.statistic = statistic;
    }

    @Override
    public int getViewType() {
        return R.id.vm_topic;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
    }

    /**
     * 搜索的关键词
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getVisibility() {
        return View.VISIBLE;
    }

    public String getTitle() {
        return topic.getTitle();
    }

    public String getSubtitle() {
        return topic.getContent();
    }

    public String getTime() {
        // Shows only the day, formatted with the yyyy-MM-dd pattern from the topic's last update
        // time.
        return DateFormat.format("yyyy-MM-dd", topic.getLastUpdateTime()).toString();
    }

    public Uri getAvatar() {
        return topic.getOwner().getAvatarUri();
    }

    public int getAvatarVisibility() {
        return View.VISIBLE;
    }

    public CharSequence getFollow() {
        return topic.getOwner().getName();
    }

    public int getFollowVisibility() {
        return View.VISIBLE;
    }

    public Uri getCover() {
        // The first emotion image is used as the cover. getCoverVisibility makes the same empty
        // check, so a null cover is never left visible.
        return topic.getEmotions().isEmpty() ? null : topic.getEmotions().get(0);
    }

    public int getCoverVisibility() {
        return topic.getEmotions().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public Uri getDoutu() {
        return null;
    }

    public int getDoutuVisibility() {
        return View.GONE;
    }

    public Uri getCommentImage() {
        return null;
    }

    public int getCommentImageVisibility() {
        return View.GONE;
    }

    public String getCommentCount() {
        return String.valueOf(topic.getCommentCount());
    }

    public int getCommentCountVisibility() {
        // A zero count hides the counter instead of showing 0.
        return topic.getCommentCount() > 0 ? View.VISIBLE : View.GONE;
    }

    public String getLikeCount() {
        return "";
    }

    public String getShareCount() {
        return "";
    }

    public String getPage() {
        // The picture count fills the placeholder of the topic_pic_count string, which is why the
        // activity is needed for resources.
        return activity.getString(R.string.topic_pic_count, topic.getPicCount());
    }

    public String getMore() {
        return topic.getTheme().getName();
    }

    public int getMoreVisibility() {
        // A null theme name hides the label; getTheme itself must not return null, since both
        // getters call getName on it.
        return topic.getTheme().getName() == null ? View.GONE : View.VISIBLE;
    }

    public int getFooterVisibility() {
        return View.VISIBLE;
    }

    public int getActionVisibility() {
        return hideActions ? View.GONE : View.VISIBLE;
    }

    public void onClick(View view) {
        statistic.onTopicClick(topic.getId());
    }

    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, so other handlers still see it.
        return false;
    }

    public interface ITopicClickStatistic {
        void onTopicClick(long topicId);
    }
}
