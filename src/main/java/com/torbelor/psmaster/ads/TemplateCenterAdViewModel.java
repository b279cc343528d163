/*
 * Grid-cell model for an ad in the template center. It holds the ad view that
 * TemplateCenterAdViewModel$1 assigns. It sizes the cell through the shared IItemSize using its
 * row and column.
 */
package com.torbelor.psmaster.ads;

import android.databinding.Bindable;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.face.TemplateCenterTemplateViewModel;

public class TemplateCenterAdViewModel extends BaseBuguaListItem {
    /**
     * Package-private so the loading action in this package can set it before notifying BR.adView.
     */
    View adView;
    private TemplateCenterTemplateViewModel.IItemSize itemSize;
    private int row;
    private int column;

    public TemplateCenterAdViewModel(TemplateCenterTemplateViewModel.IItemSize itemSize, int row, int column) {
        this.itemSize = itemSize;
        this.row = row;
        this.column = column;
    }

    @Bindable
    public View getAdView() {
        Logger.t("模板中心广告").d("adView:" + adView);
        return adView;
    }

    public int getItemWidth() {
        // IItemSize takes the column first and then the row, the reverse of this constructor's
        // order.
        return itemSize.measureWidth(column, row);
    }

    public int getItemHeight() {
        return itemSize.measureHeight(column, row);
    }

    @Override
    public int getViewType() {
        return R.id.vm_template_center_ad;
    }

    public void reset() {
    }
}
