package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 斗图首页推荐模板（按 group_name 分组排列）
 */
@NotProguard
public class ModuleHomeRjo extends MakeModuleRjo {
}
