/*
 * List item for an ad slot, recognised by its view type id, with a bindable view property that
 * starts null.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.R;

public class DoutuTabAdViewModel extends BaseObservable implements IBuguaListItem {
    private View view = null;

    public DoutuTabAdViewModel(Context context, DiscoverTemplateContract.ILoadNativeAd adLoader,
            DiscoverTemplateContract.NativeAdEnum nativeAdEnum) {
        init();
    }

    private void init() {

    }

    /**
     * Bindable so a layout can observe it through the generated binding fields.
     */
    @Bindable
    public View getView() {
        return view;
    }

    @Override
    public int getViewType() {
        return R.id.vm_fight_tab_ad;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {

    }
}
