/*
 * The fields have no setters or constructor, so only reflective deserialization fills them;
 * otherwise they stay null and 0.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 模板分组的更新信息：标题和新增数量
 */
@NotProguard
public class Update {
    private String title;
    private int count;

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
