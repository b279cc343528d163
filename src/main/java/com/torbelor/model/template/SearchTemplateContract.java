/*
 * Declares the view and presenter pair for template search: the presenter loads hot words, history
 * and paged results and pushes them to the view through these callbacks.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.template.model.DiscoverTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索模板：热门搜索词、搜索历史和分页的搜索结果
 */
public class SearchTemplateContract {
    public interface View extends IView<Presenter> {
        /**
         * pos 为广告插入到结果列表中的位置
         */
        void showAd(android.view.View adView, int pos);

        void showTags(List<String> tags);

        /**
         * Receives the first page of a new search; showTemplates gets each later page.
         */
        void showFirstTemplates(List<DiscoverTemplate> templates);

        /**
         * 空列表表示没有更多了
         */
        void showTemplates(List<DiscoverTemplate> templates);

        void showHistory(List<String> historys);

        /**
         * Gets the whole result list loaded so far together with the item that was clicked.
         */
        void openTemplate(ArrayList<DiscoverTemplate> templates, DiscoverTemplate clickedTemplate);

        void showError();

        void showLoading();

        void hideLoading();
    }

    public interface Presenter extends IPresenter<View> {
        /**
         * 结果列表一项的宽度（dp），用来请求广告
         */
        void setItemWidth(int itemWidth);

        /**
         * 加载热门搜索词和搜索历史
         */
        void loadFirstPage();

        void loadMore();

        void search(String keyword);

        void onTemplateClick(DiscoverTemplate template);

        void clearHistory();
    }
}
