/*
 * Immutable feed ad record. Every field is set in the constructor and read back through getters.
 */
package com.torbelor.psmaster.doutu;

/**
 * 帖子列表里的一条信息流广告
 */
public class TopicAd {
    private final long id;
    private final int posType;
    private final long upTime;
    private final String title;
    private final String description;
    private final String deco1;
    private final String deco2;
    private final String imageUrl;
    private final String iconUrl;

    /**
     * Arguments follow field order. deco1 and deco2 are plain strings, which TopicAdViewModel
     * shows in its author and count slots.
     */
    public TopicAd(long id, int posType, long upTime, String title, String description, String deco1,
                   String deco2, String imageUrl, String iconUrl) {
        this.id = id;
        this.posType = posType;
        this.upTime = upTime;
        this.title = title;
        this.description = description;
        this.deco1 = deco1;
        this.deco2 = deco2;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDeco1() {
        return deco1;
    }

    public String getDeco2() {
        return deco2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
