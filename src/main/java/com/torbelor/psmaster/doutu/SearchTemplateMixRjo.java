/*
 * A template search response that adds total and the zbtemplates list to MakeModuleRjo's fields.
 * Gson fills both by field name.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 模板搜索结果：斗图模板分页，装逼模板只在第一页
 */
@NotProguard
public class SearchTemplateMixRjo extends MakeModuleRjo {
    private int total;
    private List<ZbTemplate> zbtemplates;

    public int getTotal() {
        return total;
    }

    public List<ZbTemplate> getZbtemplates() {
        return zbtemplates;
    }
}
