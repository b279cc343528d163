/*
 * Header item for the template group list. It exposes text and visibility getters for the announce
 * and the update, and each part is empty and GONE when its object is null.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 模板分组页顶部：公告和更新信息，没有时不显示
 */
public class TemplateGroupTopViewModel implements IBuguaListItem {
    private final Announce announce;
    private final Update update;

    public TemplateGroupTopViewModel(Announce announce, Update update) {
        this.announce = announce;
        this.update = update;
    }

    @Override
    public int getViewType() {
        return R.id.vm_template_group_top;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
    }

    public String getAnnounceText() {
        // For example, title Notice and text Hi give Notice：Hi, joined with a full-width colon.
        return announce == null ? "" : announce.getTitle() + "：" + announce.getText();
    }

    public int getAnnounceVisibility() {
        return announce == null ? View.GONE : View.VISIBLE;
    }

    public String getUpdateText() {
        return update == null ? "" : update.getTitle() + " " + update.getCount();
    }

    public int getUpdateVisibility() {
        return update == null ? View.GONE : View.VISIBLE;
    }
}
