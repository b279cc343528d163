/*
 * Declares the view and presenter for the template center's tab bar: the presenter loads the tabs,
 * hands the view list items with their matching ids, and forwards tab selection to it.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.buguabase.ui.IBuguaListItem;

import java.util.List;

/**
 * 模板中心：标签列表
 */
public class TemplateCenterContract {
    public interface Presenter extends IPresenter<View> {
        // 加载标签
        void loadData();

        // 选中标签
        void selectTab(long tabId);
    }

    public interface View extends IView<Presenter>, IShowToastView {
        // tabs 与 ids 一一对应
        void setTabs(List<IBuguaListItem> tabs, List<Long> ids);

        void selectTab(long tabId);
    }
}
