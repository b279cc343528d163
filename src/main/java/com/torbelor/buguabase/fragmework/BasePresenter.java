/*
 * Holds the attached view and collects Rx subscriptions, so destroy can cancel them all at once.
 * clear() unsubscribes the current subscriptions and leaves the container usable for new ones.
 */
package com.torbelor.buguabase.fragmework;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类：保存View，统一管理订阅，destroy时全部取消
 */
public abstract class BasePresenter<V> implements IPresenter<V> {
    protected V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After detaching, view is null, so subclasses must check it before calling back.
        this.view = null;
    }

    @Override
    public void destroy() {
        subscriptions.clear();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
