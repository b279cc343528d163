/*
 * Serializable, so it can be written with Java serialization. With no setters, only reflective
 * deserialization fills its fields; otherwise they stay 0 and null.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.io.Serializable;

/**
 * 帖子作者（owner）：id、名字、头像
 */
@NotProguard
public class UserInfo implements Serializable {
    private long id;
    private String name;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
