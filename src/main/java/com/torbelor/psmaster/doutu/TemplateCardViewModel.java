/*
 * List item for one CombTemplateDto. Binding shows the template's thumbnail. A click opens
 * CombCustomActivity for that template and then reports the template id through the Callback.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemTemplateCardBinding;

/**
 * 搜索结果里的一个斗图模板，点开去配字
 */
public class TemplateCardViewModel implements IBuguaListItem {
    private final Context context;
    private final CombTemplateDto template;
    private final Callback callback;

    public TemplateCardViewModel(Context context, CombTemplateDto template, Callback callback) {
        this.context = context;
        this.template = template;
        this.callback = callback;
    }

    @Override
    public int getViewType() {
        // Returns a resource id as the item's view type key.
        return R.id.vm_template_card;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        ItemTemplateCardBinding binding = (ItemTemplateCardBinding) holder.getBinding();
        binding.image.setImageURI(Uri.parse(template.getThumb()));
    }

    public String getTitle() {
        return template.getTitle();
    }

    public void onClick(View view) {
        context.startActivity(CombCustomActivity.createIntent(context, template));
        // The callback runs after startActivity has been issued, and receives the template id as
        // managementId.
        callback.onTemplateClick(template.getId());
    }

    public interface Callback {
        void onTemplateClick(long managementId);
    }
}
