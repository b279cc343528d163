/*
 * Forwards each search to the presenter of whichever page the view reports as current, and does
 * nothing when there is none. start and destroy do no work.
 */
package com.torbelor.psmaster.doutu;

class SearchResultPresenter implements SearchResultContract.Presenter {

    private SearchResultContract.View view;

    public SearchResultPresenter(SearchResultContract.View view) {
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void search(String keyword) {
        SearchPresenter searchPresenter = view.getCurrentPresenter();

        if (searchPresenter != null) {
            searchPresenter.search(keyword);
        }
    }
}
