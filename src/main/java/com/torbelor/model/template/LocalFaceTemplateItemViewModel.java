/*
 * List item view model for one template thumbnail. It holds the template, its thumbnail URL and a
 * callback, forwards clicks to the callback and reads the thumbnail size from it, so one callback
 * can size and track every item.
 */
package com.torbelor.model.template;

import android.net.Uri;
import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.R;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.model.Template;

public class LocalFaceTemplateItemViewModel extends BaseBuguaListItem implements IBuguaListItem {
    /**
     * 视图类型
     */
    public static final int VIEW_TYPE = R.id.vm_local_face_template_item;

    /**
     * 当前模版
     */
    private final Template template;

    /**
     * 模版的缩略图
     */
    private final String imageUrl;

    private final ITemplateCallback callback;

    public LocalFaceTemplateItemViewModel(Template template,
                                          String imageUrl,
                                          ITemplateCallback callback) {
        this.template = template;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    /**
     * 点击某个模版
     */
    public void onClick(View view) {
        // The callback runs first. LocalFaceTemplatePresenter's handler deselects every item and
        // selects the matching ones, so marking this item afterwards leaves it selected.
        callback.onTemplateSelected(template);
        setSelected(true);
    }

    /**
     * The size is asked of the callback on each call, so a size set later is seen without
     * rebuilding the item.
     */
    public int getThumbWidth() {
        return callback.getThumbSize().getWidth();
    }

    /**
     * Parsed from the stored string on each call.
     */
    public Uri getImageUri() {
        return Uri.parse(imageUrl);
    }

    public int getThumbHeight() {
        return callback.getThumbSize().getHeight();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public interface ITemplateCallback {
        /**
         * 模版被点击选中时
         *
         * @param template 被选中的模版
         */
        void onTemplateSelected(Template template);

        BuguaSize getThumbSize();
    }
}
