/*
 * Splits template search into a view, which shows progress, results, empty and error states, and a
 * presenter, which adds paging.
 */
package com.torbelor.psmaster.doutu;

interface SearchTemplateContract {
    interface View extends IView<Presenter>, ILoadingView {
        void showReady();

        void showNoMore();

        void showLoadError();

        void showResult(SearchTemplateMixRjo result, boolean first, String keyword);

        void showNoResult();

        void showError(Throwable throwable);
    }

    interface Presenter extends SearchPresenter {
        void loadMore();
    }
}
