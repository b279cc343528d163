/*
 * Holds a user profile that adds gender, birthday and nickname to the id, name and avatar kept by
 * BuguaUser. The added fields have no setters or constructor parameters here, so they keep default
 * values unless filled reflectively.
 */
package com.torbelor.psmaster.doutu;

import android.text.TextUtils;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 用户查询接口返回的用户资料：BuguaUser 的 id、名字、头像之外，还有性别、生日和昵称
 */
@NotProguard
public class ChatUser extends BuguaUser {
    private int gender;
    private long birthday;
    private String nickname;

    public ChatUser(String id, String name, String avatar) {
        super(id, name, avatar);
    }

    public int getGender() {
        return gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * 有昵称时显示昵称，否则显示名字
     */
    public String getDisplayName() {
        // isEmpty counts both null and an empty nickname as missing.
        return TextUtils.isEmpty(nickname) ? getName() : nickname;
    }
}
