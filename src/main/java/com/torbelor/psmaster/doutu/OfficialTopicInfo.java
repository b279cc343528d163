/*
 * An immutable pair of an activity tag and a participant count, both set once in the constructor.
 */
package com.torbelor.psmaster.doutu;

/**
 * 官方活动帖：活动标签和参与人数
 */
public class OfficialTopicInfo {
    private final String actTag;
    private final int actNum;

    public OfficialTopicInfo(String actTag, int actNum) {
        this.actTag = actTag;
        this.actNum = actNum;
    }

    public String getActTag() {
        return actTag;
    }

    public int getActNum() {
        return actNum;
    }
}
