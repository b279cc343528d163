/*
 * Loads templates from the repository on an IO thread and delivers them to the view on the Android
 * main thread. start asks for the first page and loadMore for the next one. Each request
 * subscribes with refreshAction or loadMoreAction; both go through handleResult, and errors go to
 * errorAction. All subscriptions are kept in one CompositeSubscription so that destroy cancels
 * every pending load. The constructor registers this presenter with the view, so the view has it
 * as soon as this object exists.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class TemplateGroupPresenter implements TemplateGroupContract.Presenter {
    private final TemplateGroupContract.View view;
    private final TemplateGroupRepository repository;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Action1<List<Template>> refreshAction = new Action1<List<Template>>() {
        @Override
        public void call(List<Template> templates) {
            handleResult(templates, true);
        }
    };
    private Action1<List<Template>> loadMoreAction = new Action1<List<Template>>() {
        @Override
        public void call(List<Template> templates) {
            handleResult(templates, false);
        }
    };
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // On failure the footer shows its error state, a message is shown and the spinner
            // stops.
            view.hideLoadMore();
            view.showError(throwable);
            view.setRefreshing(false);
        }
    };

    public TemplateGroupPresenter(TemplateGroupContract.View view, TemplateGroupRepository
            repository) {
        this.view = view;
        view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {
        loadData(true);
    }

    @Override
    public void destroy() {
        // After this call the RxJava CompositeSubscription is finished, and any subscription added
        // to it later is unsubscribed at once.
        subscriptions.unsubscribe();
    }

    private void handleResult(List<Template> templates, boolean refresh) {
        // The header data goes to the view first, so that showTemplates(…, true) can build the top
        // row from it.
        if (refresh) {
            view.setAnnounceAndUpdate(repository.getAnnounce(), repository.getUpdate());
        }

        // An empty page counts as the end. showNoMore is called and showTemplates is not, so an
        // empty refresh leaves the old items on screen. A non-empty page re-arms the footer for
        // the next load.
        if (templates.size() > 0) {
            view.showTemplates(templates, refresh);
            view.showLoadMoreReady();
        } else {
            view.showNoMore();
        }
    }

    private void loadData(boolean refresh) {
        Observable<List<Template>> observable =
                repository.fetchTemplates(refresh)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =
                observable.subscribe(refresh ? refreshAction : loadMoreAction, errorAction);
        subscriptions.add(subscription);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }
}
