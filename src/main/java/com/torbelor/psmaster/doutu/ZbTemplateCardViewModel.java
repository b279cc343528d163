/*
 * One search-result card. The image is set directly in bindViewHolder, while the title and click
 * go through data-binding getters. A click passes the template id to the callback.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemZbTemplateCardBinding;

/**
 * 搜索结果里的一个装逼（zb）模板
 */
public class ZbTemplateCardViewModel implements IBuguaListItem {
    private final ZbTemplate template;
    private final Context context;
    private final Callback callback;

    public ZbTemplateCardViewModel(ZbTemplate template, Context context, Callback callback) {
        this.template = template;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getViewType() {
        return R.id.vm_zb_template_card;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        ItemZbTemplateCardBinding binding = (ItemZbTemplateCardBinding) holder.getBinding();
        // thumb must be non-null, because Uri.parse does not accept null.
        binding.image.setImageURI(Uri.parse(template.getThumb()));
    }

    public String getTitle() {
        return template.getTitle();
    }

    public void onClick(View view) {
        // The template's id is passed as the callback's managementId argument.
        callback.onZbTemplateClick(template.getId());
    }

    public interface Callback {
        void onZbTemplateClick(long managementId);
    }
}
