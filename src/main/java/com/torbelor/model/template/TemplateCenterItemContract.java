/*
 * Declares the view and presenter for one template tab page: the presenter pages through the tab's
 * templates and drives refreshing, load completion and opening the matching editor on the view.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.template.model.TemplateType;

import java.util.List;

/**
 * 模板中心的一个标签页：分页的模板列表
 */
public class TemplateCenterItemContract {
    public interface Presenter extends IPresenter<View> {
        // 加载第一页
        void loadData();

        // 下拉刷新
        void refresh();

        // 加载下一页
        void loadMore();

        // 点击模板，按类型打开对应的编辑页
        void onTemplateClick(TemplateType type, long templateId);
    }

    public interface View extends IView<Presenter>, IShowToastView {
        // 标签 id
        long getTemplatesId();

        /**
         * freshRequest is true for the first page and for refresh, false for later pages.
         */
        void showItems(List<IBuguaListItem> items, boolean freshRequest);

        void onLoadComplete(boolean hasError);

        void stopRefreshing();

        void openPasteTemplate(long pasteTemplateId);

        void openTemplateEdit(long templateId);
    }
}
