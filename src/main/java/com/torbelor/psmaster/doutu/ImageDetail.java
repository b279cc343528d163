/*
 * Immutable value built only through create, which passes its three arguments straight to the
 * private constructor.
 */
package com.torbelor.psmaster.doutu;

/**
 * 详情页的一张图：发图的用户、图片地址和来源
 */
public class ImageDetail {
    private final User2 user;
    private final String url;
    private final Source source;

    /**
     * Private, so every instance comes from create.
     */
    private ImageDetail(User2 user, String url, Source source) {
        this.user = user;
        this.url = url;
        this.source = source;
    }

    public static ImageDetail create(User2 user, String url, Source source) {
        return new ImageDetail(user, url, source);
    }

    public User2 getUser() {
        return user;
    }

    public String getUrl() {
        return url;
    }

    public Source getSource() {
        return source;
    }
}
