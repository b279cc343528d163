/*
 * Gson model of one page of a template group: the templates, a last_id value, and an optional
 * announce and update.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 模板分组的一页：模板，以及第一页带的公告和更新信息
 */
@NotProguard
public class TemplateGroupRjo extends RtNetworkEvent {
    /**
     * Maps the JSON key last_id. The type is boxed, so the field stays null when the response
     * omits the key.
     */
    @SerializedName("last_id")
    private Long lastId;
    private List<Template> templates;
    private Announce announce;
    private Update update;

    public Long getLastId() {
        return lastId;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    public Announce getAnnounce() {
        return announce;
    }

    public Update getUpdate() {
        return update;
    }
}
