/*
 * Shows topic search results for a keyword in a RecyclerView and passes user actions to a
 * SearchTopicPresenter, which calls back into the show methods here. onCreate injects the
 * ApiService and builds the presenter, whose constructor registers itself through setPresenter;
 * onViewCreated builds the adapter and runs the first search. Later searches start when the tab
 * first becomes visible, or after setKeyword has changed the keyword. A fresh result set replaces
 * the list with a count header, and ads are then requested and spliced in at their configured
 * positions; further pages are appended through the load-more listener.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索帖子
 */
@FragmentWithArgs
public class SearchTopicFragment extends UmengBaseFragment implements SearchTopicContract.View, ILoadMore,
    SearchResult {
  @Inject ApiService apiService;
  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
  /**
   * Filled from the "content" argument by SearchTopicFragmentBuilder; setKeyword calls equals on
   * it, so it must be set before setKeyword runs.
   */
  @Arg String keyword;

  private BuguaRecyclerViewAdapter adapter;
  private SearchTopicContract.Presenter presenter;
  /**
   * firstLoad stays true until one search has run; needsReload is set by setKeyword and cleared
   * whenever onViewCreated or setUserVisibleHint issues a search.
   */
  private boolean firstLoad = true;
  private boolean needsReload;
  private SearchAnalytics analytics;

  /**
   * Forwards each topic card click to analytics as a TOPIC result; analytics is assigned in
   * onCreate, before any card exists.
   */
  private TopicViewModel.ITopicClickStatistic topicClickStatistic = new
          TopicViewModel.ITopicClickStatistic() {
        @Override
        public void onTopicClick(long topicId) {
          analytics.onResultClick(SearchType.TOPIC, topicId);
        }
      };

  @Override
  public SearchPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void setKeyword(String keyword) {
    // An equal keyword changes nothing, so sending the same query again does not trigger a reload.
    if (!this.keyword.equals(keyword)) {
      this.keyword = keyword;
      needsReload = true;
    }
  }

  @Override
  public void showProgress() {
    super.showProgress();
    // Clears the list so the progress state is not shown over results from the previous keyword.
    adapter.clearItems();
  }

  @Override
  public void showNoResult() {
    // Replaces all items with a single no-result card and resets the adapter's load-more status
    // before refreshing.
    adapter.clearItems();
    adapter.addItem(new NoResultVm("没有找到相关帖子", "掌门已哭晕，换个词试试"));
    adapter.setInitialStatus();
    adapter.notifyDataSetChanged();

    analytics.onNoResult(SearchType.TOPIC);
  }

  @Override
  public void showAds(List<NativeAdInfo> list) {
    if (list != null && list.size() >= 1) {
      for (int i = 0; i < list.size(); ++i) {
        final NativeAdInfo info = list.get(i);
        // Only places from 0 up to two below the current item count are used: with 11 items,
        // places 0 to 9 are accepted and 10 or more are skipped. The count grows with each insert,
        // so later ads are checked against a list that already holds the earlier ones.
        if (info.getAdConfig().getInsertPlace() < 0 || info.getAdConfig().getInsertPlace() >= adapter.getItemsCount()-1) {
          continue;
        }
        TopicAd topicAd = new TopicAd(
            info.getAdConfig().getId(),
            info.getAdConfig().getPosType(),
            info.getAdConfig().getUpTime(),
            info.getTitle(),
            info.getDescription(),
            info.getAdConfig().getDeco1(),
            info.getAdConfig().getDeco2(),
            info.getImageUrl(),
            info.getIconUrl());
        // Click and exposure reports go to this ad's own native ad object, captured for each
        // iteration through the final local info.
        TopicAdViewModel topicAdViewModel = new TopicAdViewModel(topicAd,
            getActivity(), new TopicAdViewModel.ITopicAdMethod() {
          @Override
          public void onAdClick(long topicAdId, View view) {
            info.getNativeAd().reportClick(view);
          }
          @Override
          public void onAdExposure(View view) {
            info.getNativeAd().reportExposure(view);
          }
        });
        adapter.insertItem(info.getAdConfig().getInsertPlace(), topicAdViewModel);
      }

      // A single full refresh after all inserts, rather than one notification per item.
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ComponentManager.getInstance().getApplicationComponent()
        .inject(this);

    // The new presenter is not stored here because its constructor hands itself back through
    // setPresenter; apiService must already be injected by the line above.
    new SearchTopicPresenter(this, new SearchTopicRepository(context,
        apiService.getService(ISearchApi.class)));
    analytics = SearchAnalytics.getInstance(context.getApplicationContext());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancels pending search and ad subscriptions so their callbacks do not reach a view that has
    // been torn down.
    presenter.destroy();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter is rebuilt for every new view, so items shown in an earlier view are not carried
    // over.
    BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(context));
    // Each view-model id maps to a layout; Decoration compares the item view type against the same
    // vm_topic id.
    builder.addType2(R.id.vm_topic_search_number, R.layout.item_search_number, 107)
        .addType2(R.id.vm_topic_ad, R.layout.bbs_ad_card, 159)
        .addType2(R.id.vm_topic, R.layout.bbs_card, 160)
        .addType3(R.layout.item_search_no_result_new, 174)
        .setLoadMoreListener(this);

    adapter = builder.build();
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.addItemDecoration(new Decoration());
    mRecyclerView.setItemAnimator(null);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any scroll state change, including the start of a drag, posts an event asking for the
        // keyboard to be hidden.
        EventBus.getDefault().post(new HiddenKeyboard());
      }
    });

    showContent();
    // Only the first view runs the search here; a view recreated after onDestroyView waits for
    // setUserVisibleHint instead.
    if (firstLoad) {
      presenter.search(keyword);
      firstLoad = false;
      needsReload = false;
    }
  }

  @Override
  protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflater.inflate(R.layout.fragment_recycler_view, container);
  }

  @Override
  public void setPresenter(SearchTopicContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showTopics(SearchTopicRjo topics, boolean isReplace) {
    // Item count before any change, used to report the appended range: 21 items before and 10
    // topics added gives an insert of 10 at position 21.
    int itemCount = adapter.getItems().size();
    // A replace starts a new result set: the list is cleared and led by a header with the query,
    // the total and the label.
    if (isReplace) {
      adapter.clearItems();
      SearchNumber searchNumber = new SearchNumber(topics.getContent(), topics.getTotal(), "帖子");
      searchNumber.setSpacing(DisplayUtil.dpToPx(11, context));
      adapter.addItem(new SearchNumberViewModel(context, searchNumber));
      analytics.onResultShown(SearchType.TOPIC);
    }
    List<PlazaRjo.TopicListItem> topicListItems = topics.getTopicListItems();
    if (topicListItems != null) {
      List<TopicViewModel> topicViewModels = new ArrayList<>();

      for (PlazaRjo.TopicListItem topicListItem : topicListItems) {
        TopicViewModel topicViewModel = new TopicViewModel(topicListItem.getDataModel(), null,
                getActivity(), false, topicClickStatistic);
        // Each card gets the current keyword for its view model.
        topicViewModel.setKeyword(keyword);
        topicViewModels.add(topicViewModel);
      }
      adapter.addItems(topicViewModels);
    }
    if (isReplace) {
      adapter.notifyDataSetChanged();
      // Ads are requested only after a fresh result set, so their insert places count from the new
      // list.
      presenter.loadAds();
    } else {
      int changeCount = adapter.getItems().size() - itemCount;
      adapter.notifyItemRangeInserted(itemCount, changeCount);
    }
  }

  @Override
  public void showLoading() {
    adapter.setLoadError();
  }

  @Override
  public void showEnd() {
    adapter.setReady();
  }

  @Override
  public void showError() {
    adapter.setNoMore();
  }

  @Override
  public void loadMore() {
    presenter.loadMore();
  }

  @Override
  public void showError(Throwable e) {
    // With nothing on screen, a full-page network error offers a retry of the whole search; with
    // results showing, the list stays and only the adapter state and a short message change.
    if (adapter.getItems().isEmpty()) {
      showNetworkError(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.search(keyword);
        }
      });
    } else {
      showLoading();
      showMessage("出错了");
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // Read as (visible and firstLoad) or needsReload: the first search waits for the tab to be
    // shown, while a changed keyword reloads even when the tab is hidden. The getView() check
    // skips calls made before the view, and so the adapter, exist.
    if (getView() != null && (isVisibleToUser && firstLoad || needsReload)) {
      presenter.search(keyword);
      firstLoad = false;
      needsReload = false;
    }
  }

  private class Decoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Only topic cards get an 8dp top gap; headers, ads and the no-result card get none.
      int position = parent.getChildAdapterPosition(view);
      RecyclerView.Adapter adapter = parent.getAdapter();
      int viewType = adapter.getItemViewType(position);

      if (viewType == R.id.vm_topic) {
        outRect.top = DisplayUtil.dpToPx(8, context);
      }
    }
  }
}
