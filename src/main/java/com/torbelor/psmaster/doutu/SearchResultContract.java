/*
 * The view reports the visible page's search presenter, and the presenter searches through it.
 */
package com.torbelor.psmaster.doutu;

interface SearchResultContract {
    interface View extends IView<Presenter> {
        SearchPresenter getCurrentPresenter();
    }

    interface Presenter extends IPresenter {
        void search(String keyword);
    }
}
