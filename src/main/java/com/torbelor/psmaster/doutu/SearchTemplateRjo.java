package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 按文字搜索模板的一页
 */
@NotProguard
public class SearchTemplateRjo extends MakeModuleRjo {
}
