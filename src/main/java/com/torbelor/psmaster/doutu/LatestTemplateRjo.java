/*
 * Holds one page of the latest-templates response as read by Gson: an optional announcement, a
 * flat template list, and last_id, the cursor for the next page. getNews regroups the flat list
 * into a single labelled group for the adapter. The two-argument constructor goes the other way
 * and flattens groups into the list.
 */
package com.torbelor.psmaster.doutu;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class LatestTemplateRjo extends RtNetworkEvent {
    private Announcement announce;
    /**
     * Flat list across all groups; getNews wraps these same objects rather than copies.
     */
    private List<MakeModuleRjo.Template> templates;
    @SerializedName("last_id")
    private Long lastId;

    public LatestTemplateRjo() {
    }

    /**
     * Gathers templates from each group in order, skipping null groups and groups whose list is
     * null; a null news argument leaves templates empty rather than null.
     */
    public LatestTemplateRjo(Announcement announce, List<New> news) {
        this.announce = announce;
        this.templates = new ArrayList<>();
        if (news != null) {
            for (New item : news) {
                if (item != null && item.getTemplates() != null) {
                    this.templates.addAll(item.getTemplates());
                }
            }
        }
    }

    /**
     * Boxed, so it is null when the response carries no last_id.
     */
    public Long getLastId() {
        return lastId;
    }

    @Nullable
    public Announcement getAnnounce() {
        return announce;
    }

    /**
     * Needs templates to be non-null. Each call builds a new list with one group labelled "今日"
     * that wraps the same template objects; an empty page gives no group.
     */
    public List<New> getNews() {
        List<New> list = new ArrayList<>();
        if (!templates.isEmpty()) {
            list.add(new New("今日", templates.size(), templates));
        }

        return list;
    }

    @NotProguard
    public static class Announcement {
        private String title;
        private String text;

        public Announcement() {
        }

        public Announcement(String title, String text) {
            this.title = title;
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A group of templates under a label held in update_time; getNews fills that label with its
     * fixed day name.
     */
    public static class New {

        private List<MakeModuleRjo.Template> templates;
        @SerializedName("update_time")
        private String updateTime;

        public New() {
        }

        public New(String updateTime, int count, List<MakeModuleRjo.Template> templates) {
            this.updateTime = updateTime;
            this.templates = templates;
        }

        public List<MakeModuleRjo.Template> getTemplates() {
            return templates;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
