/*
 * A response whose tags list Gson fills by field name. The list stays null when absent.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 搜索页的模板分类
 */
@NotProguard
public class SearchClassifyRjo extends RtNetworkEvent {
    private List<ClassifyDetailRjo.TagItem> tags;

    public List<ClassifyDetailRjo.TagItem> getTags() {
        return tags;
    }
}
