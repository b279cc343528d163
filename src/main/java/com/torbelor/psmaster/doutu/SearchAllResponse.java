/*
 * A combined search response. Gson fills templates, zbtemplates and topics by field name, and any
 * list missing from the JSON stays null.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 综合搜索：模板、装逼模板、帖子
 */
@NotProguard
public class SearchAllResponse extends RtNetworkEvent {
    private List<MakeModuleRjo.Template> templates;
    private List<ZbTemplate> zbtemplates;
    private List<PlazaRjo.TopicListItem> topics;

    public List<MakeModuleRjo.Template> getTemplates() {
        return templates;
    }

    public List<ZbTemplate> getZbtemplates() {
        return zbtemplates;
    }

    public List<PlazaRjo.TopicListItem> getTopics() {
        return topics;
    }
}
