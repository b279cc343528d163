/*
 * One element button on the template edit page. It keeps a fixed index, a label and an optional
 * image, and calls notifyChange on every change so the bound view refreshes. Clicks are reported
 * through IItemClickListener with that index.
 */
package com.torbelor.psmaster.face;

import android.net.Uri;
import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.psmaster.R;

/**
 * 模板编辑页中的一个元素按钮：文字元素显示文字，脸的元素显示选中的脸
 */
public class TemplateEditPageItem extends BaseBuguaListItem {
    /**
     * Fixed at construction; the listener uses it to find the template element and the presenter
     * slot.
     */
    private final int index;
    private final int placeholder;
    private final IItemClickListener listener;
    private String label;
    /**
     * Null until a face image is set.
     */
    private Uri image;

    public TemplateEditPageItem(int index, String label, int placeholder, IItemClickListener listener) {
        this.index = index;
        this.label = label;
        this.placeholder = placeholder;
        this.listener = listener;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        notifyChange();
    }

    public Uri getImage() {
        return image;
    }

    public void setImage(Uri image) {
        this.image = image;
        notifyChange();
    }

    @Override
    public int getViewType() {
        return R.layout.btn_set_template_item;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public void onClick(View view) {
        listener.onItemClick(index);
    }

    public interface IItemClickListener {
        void onItemClick(int index);
    }
}
