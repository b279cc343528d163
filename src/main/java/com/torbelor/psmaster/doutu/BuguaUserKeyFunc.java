/*
 * Maps a ChatUser to a key string by passing the concatenation of its id, name, avatar, gender,
 * birthday and display name to Md5Util.md5.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.psmaster.util.Md5Util;

import rx.functions.Func1;

class BuguaUserKeyFunc implements Func1<ChatUser, String> {
    @Override
    public String call(ChatUser user) {
        return Md5Util.md5(user.getId() + user.getName() + user.getAvatar() + user.getGender()
                + user.getBirthday() + user.getDisplayName());
    }
}
