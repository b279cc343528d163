/*
 * The user list stays null unless deserialization fills it, so callers should check it.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 用户查询的结果
 */
@NotProguard
public class UserQueryRjo extends RtNetworkEvent {
    private List<ChatUser> users;

    public List<ChatUser> getUsers() {
        return users;
    }
}
