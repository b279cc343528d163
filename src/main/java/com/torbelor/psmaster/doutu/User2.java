/*
 * Immutable: every field is final and set once through the private constructor behind create. The
 * avatar is kept as a raw string.
 */
package com.torbelor.psmaster.doutu;

/**
 * 只有 id、名字和头像的用户
 */
public class User2 {
    private final long id;
    private final String name;
    private final String avatar;

    private User2(long id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public static User2 create(long id, String name, String avatar) {
        return new User2(id, name, avatar);
    }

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
