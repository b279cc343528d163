/*
 * One page of topic search results filled by Gson. last_id and topics map to lastId and
 * topicListItems through SerializedName, while content and total map by field name. lastId is a
 * boxed Long, so a missing value stays null.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 帖子搜索结果的一页
 */
@NotProguard
public class SearchTopicRjo extends RtNetworkEvent {
    private String content;
    private int total;
    @SerializedName("last_id")
    private Long lastId;
    @SerializedName("topics")
    private List<PlazaRjo.TopicListItem> topicListItems;

    public String getContent() {
        return content;
    }

    public int getTotal() {
        return total;
    }

    public Long getLastId() {
        return lastId;
    }

    public List<PlazaRjo.TopicListItem> getTopicListItems() {
        return topicListItems;
    }
}
