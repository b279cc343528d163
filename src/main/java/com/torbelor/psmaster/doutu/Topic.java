/*
 * Immutable post model assembled through its Builder. Each setter stores one field and returns the
 * builder for chaining, and build copies all twelve fields into a new Topic. Fields that were
 * never set keep Java defaults: 0, false or null. The emotions list, owner and theme are stored by
 * reference and are not copied.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;

import java.util.List;

/**
 * 一个帖子
 */
public class Topic {
    private final long id;
    private final String title;
    private final String content;
    private final int picCount;
    private final int commentCount;
    private final int stripComment;
    private final boolean essence;
    private final long lastUpdateTime;
    private final List<Uri> emotions;
    private final User owner;
    private final Theme theme;
    private final TopicTypeEnum topicType;

    /**
     * Private, so a Topic can only come from Builder.build. It reads the builder's values once, so
     * later setter calls on the builder leave this Topic unchanged.
     */
    private Topic(Builder b) {
        id = b.id;
        title = b.title;
        content = b.content;
        picCount = b.picCount;
        commentCount = b.commentCount;
        stripComment = b.stripComment;
        essence = b.essence;
        lastUpdateTime = b.lastUpdateTime;
        emotions = b.emotions;
        owner = b.owner;
        theme = b.theme;
        topicType = b.topicType;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getStripComment() {
        return stripComment;
    }

    public boolean isEssence() {
        return essence;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Returns the stored list itself, so changes made through the list that was passed to the
     * builder show through here.
     */
    public List<Uri> getEmotions() {
        return emotions;
    }

    public User getOwner() {
        return owner;
    }

    public Theme getTheme() {
        return theme;
    }

    public TopicTypeEnum getTopicType() {
        return topicType;
    }

    /**
     * Mutable accumulator with no synchronisation. One builder can build several Topics, and each
     * takes the values held at the moment build is called.
     */
    public static class Builder {
        private long id;
        private String title;
        private String content;
        private int picCount;
        private int commentCount;
        private int stripComment;
        private boolean essence;
        private long lastUpdateTime;
        private List<Uri> emotions;
        private User owner;
        private Theme theme;
        private TopicTypeEnum topicType;

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPicCount(int picCount) {
            this.picCount = picCount;
            return this;
        }

        public Builder setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public Builder setStripComment(int stripComment) {
            this.stripComment = stripComment;
            return this;
        }

        public Builder setEssence(boolean essence) {
            this.essence = essence;
            return this;
        }

        public Builder setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
            return this;
        }

        public Builder setEmotions(List<Uri> emotions) {
            this.emotions = emotions;
            return this;
        }

        public Builder setOwner(User owner) {
            this.owner = owner;
            return this;
        }

        public Builder setTheme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTopicType(TopicTypeEnum topicType) {
            this.topicType = topicType;
            return this;
        }

        /**
         * No field is checked, so a Topic with a null title or owner can be built.
         */
        public Topic build() {
            return new Topic(this);
        }
    }
}
