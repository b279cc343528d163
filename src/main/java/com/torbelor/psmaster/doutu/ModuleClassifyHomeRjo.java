/*
 * Response listing every classify tag, reusing the tag item type from the classify detail
 * response.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 模板分类首页：全部分类标签
 */
@NotProguard
public class ModuleClassifyHomeRjo extends RtNetworkEvent {
    private List<ClassifyDetailRjo.TagItem> tags;

    public List<ClassifyDetailRjo.TagItem> getTags() {
        return tags;
    }
}
