package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 热门 / 最多使用模板的一页
 */
@NotProguard
public class ModuleHotRjo extends MakeModuleRjo {
}
