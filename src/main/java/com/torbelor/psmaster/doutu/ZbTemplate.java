/*
 * The fields have no setters, so only reflective deserialization fills them;
 * ZbTemplateCardViewModel parses thumb as a Uri for its card.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 装逼（zb）模板
 */
@NotProguard
public class ZbTemplate {
    private long id;
    private String title;
    private String thumb;
    private String image;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }
}
