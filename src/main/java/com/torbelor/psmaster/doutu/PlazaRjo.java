/*
 * Holds the plaza response as mapped by Gson: user info, topic list, sticky notices, activity
 * items, a ps notice and elite themes, each bound to its JSON key. TopicListItem carries one
 * topic, and getDataModel turns it into a Topic through the Topic builder, parsing emotion strings
 * into Uris. TopActivityItem adds an activity tag and number to a topic and can wrap them in an
 * OfficialTopicInfo. The outer getters and the six-argument constructor pass the stored references
 * through unchanged.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class PlazaRjo extends RtNetworkEvent {
    /**
     * A key missing from the JSON leaves its field null, and the getters below return that null as
     * is.
     */
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("bbss")
    private List<TopicListItem> topicListItems;
    @SerializedName("sticky")
    private List<TopNoticeItem> topNoticeItems;
    @SerializedName("act")
    private List<TopActivityItem> topActivityItems;
    @SerializedName("ps_notice")
    private TopPsNoticeItem topPsNoticeItems;
    @SerializedName("elite_theme")
    private List<EliteTheme> eliteThemes;

    public static class EliteTheme {
    }

    public static class TopActivityItem extends TopicListItem {
        @SerializedName("act_nu")
        private int actNum;
        @SerializedName("act_tag")
        private String actTag;

        /**
         * Assigns the inherited fields directly; createTime, likeCount, owner and the other fields
         * not listed keep their Java defaults.
         */
        public TopActivityItem(int picCount, boolean isEssence, long lastUpdateTime, String themeName, String title, int commentCount, String[] emotions, long id, String userId, String content, String themeUrl, long themeId, int topicType, String actTag, int actNum) {
            this.picCount = picCount;
            this.isEssence = isEssence;
            this.lastUpdateTime = lastUpdateTime;
            this.themeName = themeName;
            this.title = title;
            this.commentCount = commentCount;
            this.emotions = emotions;
            this.id = id;
            this.content = content;
            this.themeUrl = themeUrl;
            this.themeId = themeId;
            this.topicType = topicType;
            this.actNum = actNum;
            this.actTag = actTag;
        }

        public int getActNum() {
            return this.actNum;
        }

        public String getActTag() {
            return this.actTag;
        }

        /**
         * Builds a new OfficialTopicInfo from the current tag and number on each call.
         */
        public OfficialTopicInfo getOfficialTopicDataModel() {
            return new OfficialTopicInfo(this.actTag, this.actNum);
        }

        public void setActNum(int actNum) {
            this.actNum = actNum;
        }

        public void setActTag(String actTag) {
            this.actTag = actTag;
        }
    }

    public static class TopicListItem implements Serializable {
        @SerializedName(value = "comment_count")
        protected int commentCount;
        protected String content;
        @SerializedName(value = "create_time")
        protected long createTime;
        protected String[] emotions;
        protected long id;
        @SerializedName(value = "essence")
        protected boolean isEssence;
        @SerializedName(value = "liked")
        protected boolean isLike;
        @SerializedName(value = "update_time")
        protected long lastUpdateTime;
        @SerializedName(value = "like_count")
        protected int likeCount;
        protected UserInfo owner;
        @SerializedName(value = "emotion_count")
        protected int picCount;
        protected int population;
        @SerializedName(value = "strip_comment")
        private int stripComment;
        @SerializedName("td")
        protected long themeId;
        @SerializedName(value = "th")
        protected String themeName;
        protected String themeUrl;
        protected String title;
        @SerializedName("type")
        protected int topicType;

        public int getCommentCount() {
            return this.commentCount;
        }

        public String getContent() {
            return this.content;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        /**
         * Needs emotions and owner to be non-null, because it loops over the raw array rather than
         * getEmotions and reads the owner's name. Blank entries are skipped, so {"x", "", null}
         * yields one Uri. The owner becomes a User with id -1 and only the name, and createTime,
         * likeCount, isLike, population and themeUrl are not passed to the Topic.
         */
        public Topic getDataModel() {
            List<Uri> uris = new ArrayList();
            for (String emotion : this.emotions) {
                if (!TextUtils.isEmpty(emotion)) {
                    uris.add(Uri.parse(emotion));
                }
            }
            Topic.Builder builder = new Topic.Builder();
            builder.setId(this.id);
            builder.setPicCount(this.picCount);
            builder.setEssence(this.isEssence);
            builder.setLastUpdateTime(this.lastUpdateTime);
            builder.setTitle(this.title);
            builder.setCommentCount(this.commentCount);
            builder.setStripComment(this.stripComment);
            builder.setEmotions(uris);
            builder.setOwner(new User(-1L, this.owner.getName(), null));
            builder.setContent(this.content);
            builder.setTheme(new Theme(this.themeId, this.themeName));
            builder.setTopicType(TopicTypeEnum.getType(this.topicType));
            return builder.build();
        }

        public String[] getEmotions() {
            // Never returns null: a missing array becomes an empty one.
            return this.emotions == null ? new String[0] : this.emotions;
        }

        public long getId() {
            return this.id;
        }

        public long getLastUpdateTime() {
            return this.lastUpdateTime;
        }

        public int getLikeCount() {
            return this.likeCount;
        }

        public UserInfo getOwner() {
            return this.owner;
        }

        public String getOwnerName() {
            // Needs a non-null owner, unlike getOwner, which returns the field as is.
            return this.owner.getName();
        }

        public int getPicCount() {
            return this.picCount;
        }

        public int getPopulation() {
            return this.population;
        }

        public int getStripComment() {
            return this.stripComment;
        }

        public long getThemeId() {
            return this.themeId;
        }

        public String getThemeName() {
            return this.themeName;
        }

        public String getThemeUrl() {
            return this.themeUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public int getTopicType() {
            return this.topicType;
        }

        public boolean isEssence() {
            return this.isEssence;
        }

        public boolean isLike() {
            return this.isLike;
        }

        public void setEssence(boolean isEssence) {
            this.isEssence = isEssence;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }
    }

    public static class TopNoticeItem {
    }

    public static class TopPsNoticeItem {
    }

    /**
     * No-argument constructor that Gson can use, leaving every field at its default until the JSON
     * fills it.
     */
    public PlazaRjo() {
    }

    public List<EliteTheme> getEliteThemes() {
        return this.eliteThemes;
    }

    public List<TopActivityItem> getTopActivityItems() {
        return this.topActivityItems;
    }

    public List<TopNoticeItem> getTopNoticeItems() {
        return this.topNoticeItems;
    }

    public TopPsNoticeItem getTopPsNoticeItems() {
        return this.topPsNoticeItems;
    }

    public List<TopicListItem> getTopicListItems() {
        return this.topicListItems;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * Stores the given references directly, so later changes to the passed lists show through the
     * getters.
     */
    public PlazaRjo(UserInfo userInfo, List<TopicListItem> topicListItems, List<TopNoticeItem> topNoticeItems, List<TopActivityItem> topActivityItems, TopPsNoticeItem topPsNoticeItems, List<EliteTheme> eliteThemes) {
        this.userInfo = userInfo;
        this.topicListItems = topicListItems;
        this.topNoticeItems = topNoticeItems;
        this.topActivityItems = topActivityItems;
        this.topPsNoticeItems = topPsNoticeItems;
        this.eliteThemes = eliteThemes;
    }
}
