/*
 * List item for one template tile in the tab grid. It keeps the template's type, id, usage count,
 * thumbnail URL and raw size, and turns them into display values for the tile layout. Those values
 * are a Uri for the image, a localized usage text, and a width and height computed from the raw
 * size by the host's IItemSize. A click passes the type and id to the item presenter's
 * onTemplateClick.
 */
package com.torbelor.psmaster.face;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.model.template.TemplateCenterItemContract;
import com.torbelor.model.template.model.TemplateType;
import com.torbelor.model.util.TextUtil;
import com.torbelor.psmaster.R;

/**
 * 模板中心模板元素
 */
public class TemplateCenterTemplateViewModel extends BaseBuguaListItem {
    private final Context context;
    private final TemplateType templateType;
    private final long templateId;
    private final int usedTimes;
    private final String imageUrl;
    private final TemplateCenterItemContract.Presenter presenter;
    private final int cellWidth;
    private final int cellHeight;
    private final IItemSize itemSize;

    /**
     * @param templateType 模板类型
     * @param templateId   模板 id
     * @param usedTimes    使用次数
     * @param imageUrl     封面图的 Url
     * @param presenter    模板列表的 presenter，用于处理用户点击
     */
    public TemplateCenterTemplateViewModel(Context context,
                                           TemplateType templateType,
                                           long templateId,
                                           int usedTimes,
                                           String imageUrl,
                                           TemplateCenterItemContract.Presenter presenter,
                                           int cellWidth,
                                           int cellHeight,
                                           IItemSize itemSize) {
        this.context = context;
        this.templateType = templateType;
        this.templateId = templateId;
        this.usedTimes = usedTimes;
        this.imageUrl = imageUrl;
        this.presenter = presenter;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.itemSize = itemSize;
    }

    @Override
    public int getViewType() {
        // Matches the view type that TemplateCenterItemFragment's adapter registers for
        // item_template_center_template, which selects the tile layout.
        return R.id.vm_template_center_template;
    }

    public void onItemClick(View view) {
        presenter.onTemplateClick(templateType, templateId);
    }

    public int getCellWidth() {
        // Each measure call receives both raw dimensions, so the host can scale by either. The
        // value is computed again on every call and is not cached.
        return itemSize.measureWidth(cellWidth, cellHeight);
    }

    public int getCellHeight() {
        return itemSize.measureHeight(cellWidth, cellHeight);
    }

    public Uri getImageUri() {
        return Uri.parse(imageUrl);
    }

    public String getUsedTimesText() {
        // The count is formatted by TextUtil.formatCount and placed into the used_times string
        // resource, using the stored context.
        return context.getString(R.string.used_times, formatUsedTimes(usedTimes));
    }

    /**
     * 将使用次数格式化成字符串形式
     */
    static String formatUsedTimes(int usedTimes) {
        return TextUtil.formatCount(usedTimes);
    }

    /**
     * 根据模板的原始宽高计算砖块的显示尺寸
     */
    public interface IItemSize {
        int measureWidth(int cellWidth, int cellHeight);

        int measureHeight(int cellWidth, int cellHeight);
    }
}
