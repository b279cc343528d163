package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 热门帖子搜索词
 */
@NotProguard
public class HotTopicTagRjo extends HotRjo {
}
