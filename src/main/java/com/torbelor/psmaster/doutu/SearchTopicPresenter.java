/*
 * Drives topic search and paging for a SearchTopicContract.View. search resets paging and loads
 * the first page; loadMore fetches the next page with the stored keyword and lastId. Each response
 * updates the view, the search state and lastId. While state is LOADING, both entry points return
 * without doing anything. First-page outcomes are also posted as SearchState events on the default
 * EventBus.
 */
package com.torbelor.psmaster.doutu;

import android.text.TextUtils;

import com.torbelor.psmaster.util.SubscriptionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class SearchTopicPresenter implements SearchTopicContract.Presenter {
  private SearchTopicContract.View view;
  private CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Paging cursor: null means the next response starts a new result set; otherwise it holds the
   * lastId from the previous response.
   */
  private Long lastId;
  private SearchState state = SearchState.INIT;
  private String keyword = "";
  private SearchTopicRepository repository;
  /**
   * The ad subscription is kept apart from the search subscriptions and is replaced on every
   * loadAds call.
   */
  private Subscription subscription;

  SearchTopicPresenter(SearchTopicContract.View view, SearchTopicRepository repository) {
    this.view = view;
    view.setPresenter(this);
    this.repository = repository;
  }

  @Override
  public void start() {

  }

  @Override
  public void loadAds() {
    subscription = repository.loadAds().subscribe(new Action1<List<NativeAdInfo>>() {
      @Override
      public void call(List<NativeAdInfo> infos) {
        view.showAds(infos);
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable e) {

      }
    });
  }

  @Override
  public void destroy() {
    // Cancels both search and ad requests; an unsubscribed CompositeSubscription also cancels any
    // subscription added to it afterwards.
    subscriptions.unsubscribe();
    SubscriptionUtil.unsubscribe(subscription);
  }

  @Override
  public void loadMore() {
    if (state == SearchState.LOADING) {
      return;
    }

    loadTopics(keyword, lastId);
  }

  @Override
  public void search(final String keyword) {
    // An empty keyword is ignored, so a blank query keeps the current results.
    if (state == SearchState.LOADING || TextUtils.isEmpty(keyword)) {
      return;
    }

    this.keyword = keyword;
    // Clearing lastId before the request makes the response handler treat the response as a
    // replace.
    lastId = null;
    view.showProgress();
    loadTopics(this.keyword, null);
  }

  private void loadTopics(String keyword, final Long lastId) {
    if (!TextUtils.isEmpty(keyword)) {
      state = SearchState.LOADING;
      Subscription subscription = repository.searchTopics(keyword, lastId)
          .subscribe(new Action1<SearchTopicRjo>() {
            @Override
            public void call(SearchTopicRjo topicRjo) {
              // Read when the response arrives: it is null only for the first page after search,
              // so a new search replaces the list and a later page appends.
              boolean isReplace = SearchTopicPresenter.this.lastId == null;
              List<PlazaRjo.TopicListItem> topicListItems;
              if ((topicListItems= topicRjo.getTopicListItems()) != null
                  && !topicListItems.isEmpty()) {
                view.showEnd();
                view.showTopics(topicRjo, isReplace);
                SearchTopicPresenter.this.state = SearchState.RESULT;
                if (isReplace) {
                  EventBus.getDefault().post(SearchState.RESULT);
                }
              } else {
                // An empty first page means no results; an empty later page is the end of the
                // list, which the view shows through showError().
                if (isReplace) {
                  view.showNoResult();
                  EventBus.getDefault().post(SearchState.NO_RESULT);
                } else {
                  view.showError();
                }
                SearchTopicPresenter.this.state = SearchState.NO_RESULT;
              }
              view.showContent();
              // Stored even when the page was empty, so the next loadMore continues from the
              // server's cursor.
              SearchTopicPresenter.this.lastId = topicRjo.getLastId();
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              view.showError(throwable);
              SearchTopicPresenter.this.state = SearchState.ERROR;
            }
          });

      subscriptions.add(subscription);
    }
  }
}
