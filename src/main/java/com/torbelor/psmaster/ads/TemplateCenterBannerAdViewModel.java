/*
 * A list item whose view type is the item_banner_ad layout resource id, which adapters can inflate
 * from.
 */
package com.torbelor.psmaster.ads;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.psmaster.R;

/**
 * 模板中心的横幅广告位
 */
public class TemplateCenterBannerAdViewModel extends BaseBuguaListItem {
    @Override
    public int getViewType() {
        return R.layout.item_banner_ad;
    }
}
