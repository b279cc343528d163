/*
 * Response holding the list of hot search tags, on top of the fields of its network event base.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 热门搜索词
 */
@NotProguard
public class HotRjo extends RtNetworkEvent {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
