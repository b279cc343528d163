/*
 * Presenter for the detail screen; it hands itself to its view during construction and keeps a
 * CompositeSubscription that unsubscribe releases.
 */
package com.torbelor.psmaster.doutu;

import rx.subscriptions.CompositeSubscription;

class EmotionDetailPresenter implements EmotionDetailContract.Presenter {
  private final EmotionDetailContract.View view;
  private CompositeSubscription subscriptions = new CompositeSubscription();

  EmotionDetailPresenter(
      EmotionDetailContract.View view, EmotionDetailRepository repository) {
    this.view = view;

    // setPresenter;
    view.setPresenter(this);
  }

  @Override public void unsubscribe() {
    // Once unsubscribed, the CompositeSubscription unsubscribes anything added to it later, so it
    // cannot be reused after onDestroy.
    subscriptions.unsubscribe();
  }

  @Override public void onEmotionSelected(long id) {

  }

  @Override public void start() {

  }
}
