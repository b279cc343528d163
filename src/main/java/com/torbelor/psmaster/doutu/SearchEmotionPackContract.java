/*
 * Pairs the emotion-pack search screen's view states with a presenter that adds loadMore to the
 * search from SearchPresenter.
 */
package com.torbelor.psmaster.doutu;

/**
 * 表情包搜索页
 */
interface SearchEmotionPackContract {
    interface View extends IView<Presenter> {
        void showProgress();

        void showLoadError();

        void showNoMore();

        void showReady();
    }

    interface Presenter extends SearchPresenter {
        void loadMore();
    }
}
