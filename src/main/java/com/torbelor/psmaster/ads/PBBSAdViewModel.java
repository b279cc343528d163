/*
 * List item model for an ad cell. It exposes a bindable ad view and the id that selects its view
 * type.
 */
package com.torbelor.psmaster.ads;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.R;

public class PBBSAdViewModel extends BaseBuguaListItem {
    private View adView = null;

    public PBBSAdViewModel(Context context,
                      DiscoverTemplateContract.ILoadNativeAd loadNativeAd,
                           DiscoverTemplateContract.NativeAdEnum nativeAdEnum) {
        super();
        initialize();
    }

    private void initialize() {

    }

    @Bindable
    public View getAdView() {
        // Logs the current view each time data binding reads it.
        Logger.t("大神帮P广告").d("adView:" + adView);
        return adView;
    }

    @Override
    public int getViewType() {
        // Returns an id resource as the view type, so all items of this class share one view type.
        return R.id.vm_p_bbs_ad;
    }

}
