/*
 * Response body for one tag's templates, parsed by Gson into the paging cursor, the template list
 * and the full tag list.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 分类（标签）下的模板列表和全部标签
 */
@NotProguard
public class ClassifyDetailRjo extends RtNetworkEvent {
    /**
     * Boxed so an absent last_id stays null; CombClassifyActivity then does not request further
     * pages.
     */
    @SerializedName("last_id")
    private Long lastId;
    private List<MakeModuleRjo.Template> templates;
    private List<TagItem> tags;

    public Long getLastId() {
        return lastId;
    }

    public List<MakeModuleRjo.Template> getTemplates() {
        return templates;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    @NotProguard
    public static class TagItem {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
