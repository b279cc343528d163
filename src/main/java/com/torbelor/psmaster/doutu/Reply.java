package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 评论下的一条回复（child_comment 列表的元素）；目前只作类型使用
 */
@NotProguard
public class Reply {
}
