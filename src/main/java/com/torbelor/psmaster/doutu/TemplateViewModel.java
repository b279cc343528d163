/*
 * Reuses FightTemplateViewModel's binding for a Template but reports vm_template as its type,
 * which the grid treats as a one-column cell. The view argument is accepted but not kept.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.psmaster.R;

public class TemplateViewModel extends FightTemplateViewModel {
    public TemplateViewModel(Context context, int itemWidth, Template template, TemplateGroupContract.View view) {
        super(template, context, itemWidth);
    }

    @Override
    public int getViewType() {
        return R.id.vm_template;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        super.bindViewHolder(holder);
    }
}
