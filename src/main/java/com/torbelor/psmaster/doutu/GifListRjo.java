package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * gif 模板列表（热门 / 最新）
 */
@NotProguard
public class GifListRjo extends MakeModuleRjo {
}
