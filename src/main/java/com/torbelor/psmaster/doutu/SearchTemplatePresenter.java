/*
 * Runs template searches for a keyword and pages through the results using the id from the last
 * response. search resets paging and shows progress, loadMore requests the next page, and both are
 * ignored while a request is in flight. Each response is sorted into results, no result or no
 * more, depending on whether it is the first page and whether either template list has items.
 * destroy drops every subscription.
 */
package com.torbelor.psmaster.doutu;

import android.text.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class SearchTemplatePresenter implements SearchTemplateContract.Presenter {

    private SearchTemplateContract.View view;
    private SearchTemplateRepository repository;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * null means the next request is for the first page; each response replaces it with that
     * response's last id.
     */
    private Long lastId;
    private String keyword = "";

    private SearchState state = SearchState.INIT;
    private int templateType;

    SearchTemplatePresenter(SearchTemplateContract.View view,
                            SearchTemplateRepository repository, int templateType) {
        this.view = view;
        this.repository = repository;

        this.templateType = templateType;
        // Last: the view starts its search as soon as it has the presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }

    private boolean hasResults(SearchTemplateMixRjo rjo) {
        List<MakeModuleRjo.Template> templates = rjo.getTemplates();
        List<ZbTemplate> zbTemplates = rjo.getZbtemplates();

        // A response has results when either list is non-empty; when both are null or empty it has
        // none.
        return (templates != null && templates.size() > 0)
                || (zbTemplates != null && zbTemplates.size() > 0);
    }

    @Override
    public void loadMore() {
        if (state == SearchState.LOADING) {
            return;
        }

        requestPage();
    }

    private void requestPage() {
        // Set before subscribing, so search and loadMore reject a repeat call while the request is
        // open.
        state = SearchState.LOADING;

        Subscription subscription = repository.searchTemplates(keyword, templateType, lastId)
                .subscribe(new Action1<SearchTemplateMixRjo>() {
                    @Override
                    public void call(SearchTemplateMixRjo rjo) {
                        // first is read here, before lastId is overwritten at the end of this
                        // callback.
                        boolean first = (lastId == null);
                        if (hasResults(rjo)) {
                            view.showReady();

                            view.showResult(rjo, first, keyword);
                            state = SearchState.RESULT;
                            if (first) {
                                EventBus.getDefault().post(SearchState.RESULT);
                            }
                        } else {
                            if (first) {
                                view.showNoResult();
                                EventBus.getDefault().post(SearchState.NO_RESULT);
                            } else {
                                view.showNoMore();
                            }
                        }

                        view.showContent();

                        lastId = rjo.getLastId();
                        // After any response the state leaves LOADING, so the next search or
                        // loadMore is accepted.
                        state = SearchState.NO_RESULT;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError(throwable);

                        // An error also leaves LOADING, so a retry from the view can start a new
                        // request.
                        state = SearchState.ERROR;
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void search(String keyword) {
        if (state == SearchState.LOADING) {
            return;
        }

        // A null or empty keyword changes nothing and sends no request.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            this.lastId = null;

            view.showProgress();

            requestPage();
        }
    }
}
