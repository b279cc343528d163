/*
 * Contract between the template group view and its presenter. The presenter pushes lists, paging
 * state, errors and the top announce and update to the view, and the view asks for the next page
 * through loadMore.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

/**
 * 模板分组页
 */
interface TemplateGroupContract {
    interface View extends IView<Presenter> {
        void showTemplates(List<Template> templates, boolean isRefresh);

        void showFightTemplates(List<MakeModuleRjo.Template> templates);

        void setAnnounceAndUpdate(Announce announce, Update update);

        void setRefreshing(boolean refreshing);

        void showError(Throwable t);

        void showNoMore();

        void showLoadMoreReady();

        void hideLoadMore();
    }

    interface Presenter extends IPresenter {
        void loadMore();
    }
}
