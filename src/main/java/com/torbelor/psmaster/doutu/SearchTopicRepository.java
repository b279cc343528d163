/*
 * Wraps the search API and the native ad manager as Rx streams that do their work on the IO
 * scheduler and deliver on the Android main thread. A topic response whose isSuccess is false
 * becomes a RuntimeException with its message, which reaches the subscriber's error action. Ad
 * streams pass through without any success check.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class SearchTopicRepository {
  private ISearchApi searchApi;
  /**
   * Taken from NativeAdRequestManager.getInstance using the context given to the constructor.
   */
  NativeAdRequestManager adManager;

  SearchTopicRepository(Context context, ISearchApi searchApi) {
    this.searchApi = searchApi;
    adManager = NativeAdRequestManager.getInstance(context);
  }

  Observable<SearchTopicRjo> searchTopics(String keyword, Long lastId) {
    return searchApi.searchTopic(keyword, lastId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<SearchTopicRjo, SearchTopicRjo>() {
          @Override
          public SearchTopicRjo call(SearchTopicRjo topicRjo) {
            if (topicRjo.isSuccess()) {
              return topicRjo;
            }

            throw new RuntimeException(topicRjo.getMessage());
          }
        });
  }

  Observable<List<NativeAdInfo>> loadAds() {
    return adManager.requestAds()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
