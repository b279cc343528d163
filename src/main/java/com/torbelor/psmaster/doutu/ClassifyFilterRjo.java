/*
 * Response body for a filtered, paged template list under a category, parsed into the page number
 * and that page's templates.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 分类下按筛选条件分页（page 从 1 开始）的模板
 */
@NotProguard
public class ClassifyFilterRjo extends RtNetworkEvent {
    private int page;
    private List<MakeModuleRjo.Template> templates;

    public int getPage() {
        return page;
    }

    public List<MakeModuleRjo.Template> getTemplates() {
        return templates;
    }
}
