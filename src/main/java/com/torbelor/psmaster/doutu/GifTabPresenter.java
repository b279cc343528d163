/*
 * Loads the latest templates for the view. The request runs on the io scheduler, and results are
 * delivered on the main thread, where the view moves from loading to content or to the error
 * state. Each load's subscription is kept in one CompositeSubscription that dispose clears.
 * Clearing unsubscribes pending loads while leaving the composite usable for a later loadGifs.
 */
package com.torbelor.psmaster.doutu;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GifTabPresenter implements GifTabContract.Presenter {
    private final GifTabContract.View view;
    private final GifTabRepository repository;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public GifTabPresenter(GifTabContract.View view, GifTabRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadGifs() {
        // Loading is shown first. Success hides it only after the templates are set, and the error
        // path leaves it to showNetworkError.
        view.showLoading(true);

        Subscription subscription =
                repository
                        .fetchLatest()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GifListRjo>() {
                            @Override
                            public void call(GifListRjo gifListRjo) {
                                int gifCount = gifListRjo.getTemplates().size();

                                // At most 50 templates are shown; 73 become the first 50, which
                                // the view splits into 9 pages.
                                view.showTemplates(gifListRjo
                                        .getTemplates()
                                        .subList(0, Math.min(gifCount, 50)));

                                view.showLoading(false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.showNetworkError();
                            }
                        });

        subscriptions.add(subscription);
    }

    @Override
    public void dispose() {
        subscriptions.clear();
    }
}
