/*
 * Pairs the topic-search view, which renders topics, errors, an empty state and ads, with a
 * presenter that adds paging and ad loading.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

interface SearchTopicContract {
  interface View extends IView<Presenter>, ILoadingView, ILoadMoreView {
    void showTopics(SearchTopicRjo topics, boolean isReplace);
    void showError(Throwable e);
    void showNoResult();
    void showAds(List<NativeAdInfo> list);
  }

  interface Presenter extends SearchPresenter {
    void loadMore();
    void loadAds();
  }
}
