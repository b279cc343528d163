/*
 * Pairs the detail screen's view with a presenter that is started, told which emotion id was
 * chosen, and unsubscribed.
 */
package com.torbelor.psmaster.doutu;

/**
 * 表情详情页的 View 和 Presenter
 */
interface EmotionDetailContract {
    interface View extends IView<Presenter> {
    }

    interface Presenter {
        void start();

        void onEmotionSelected(long id);

        void unsubscribe();
    }
}
