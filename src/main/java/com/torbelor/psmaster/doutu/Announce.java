/*
 * Exposes a title and a text through getters only; no code here assigns either field.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 模板分组的公告
 */
@NotProguard
public class Announce {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
