/*
 * Shows a three-column feed of templates grouped under headers, fed page by page by a presenter,
 * with optional ad rows and a scroll-to-top button. For each page the presenter calls
 * showTemplates, which appends group headers, at most six template cells per group and an
 * occasional tab ad to the shared items list. It also records in groupPositions where each group
 * starts. onAdsLoaded later splices ad rows into those recorded positions, once per refresh.
 * onCreate must create the presenter before onActivityCreated calls refresh, and onViewCreated
 * must build the adapter before any page arrives.
 */
package com.torbelor.psmaster.doutu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.NativeAdManager;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FightFragment extends com.torbelor.psmaster.BaseFragment implements FightContract.View,
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * Thresholds on groupCount, read in order through adGroupIndex: when a new group starts and the
   * groups already shown reach the next entry, a tab ad goes before that group's header. With 2
   * first, the first ad precedes the third group's header, since groupCount is 2 at that point,
   * and the next one precedes the eighth.
   */
  private static final int[] adInsertGroups = {2, 7, 12, 17, 22, 27, 32, 37, 42, 47, 52, 57, 62,
      67, 72, 77, 82, 87, 92, 97, 102, 107, 112, 117, 122, 127, 132, 137, 142, 147, 152, 157, 162,
      167, 172, 177, 182, 187, 192, 197};
  @Bind(R.id.recycler_view)
  RecyclerView recyclerView;
  @Bind(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;
  @Bind(R.id.to_top)
  View toTopView;
  @Inject
  ApiService apiService;
  @Inject
  MoneyPackageManager moneyPackageManager;
  private BuguaRecyclerViewAdapter adapter;
  private FightContract.Presenter presenter;
  private int displayWidth;
  private int displayHeight;
  private int itemWidth;
  /**
   * Rows handed to the adapter; updateItems passes this same list again after every change.
   */
  private List<IBuguaListItem> items = new ArrayList<>();
  private List<FightTemplateViewModel> templates = new ArrayList<>();
  /**
   * Scroll distance summed since the to-top button last showed or hid, negative toward the top;
   * compared against toTopThreshold.
   */
  private int scrollOffset;
  private int toTopThreshold;
  /**
   * False while a hide animation started near the top is running, so onScrolled ignores scrolling
   * until that animation ends.
   */
  private boolean toTopAllowed = true;
  /**
   * Set once the presenter reports no more data; from then on, reaching the end of the list shows
   * the to-top button.
   */
  private boolean showToTopOnLoad = false;
  private SharedPreferences prefs;
  private String lastGroupName;
  /**
   * Header and whole template list of the group named lastGroupName, kept so a next page that goes
   * on with that group adds to them.
   */
  private FightGroupNameViewModel lastGroupViewModel;
  private List<MakeModuleRjo.Template> moduleTemplates = new ArrayList<>();
  /**
   * Indexes in items where each group begins, plus the end of each page; onAdsLoaded looks them up
   * by 1-based insert place. Null until the first refresh, which onAdsLoaded checks.
   */
  private List<Integer> groupPositions;
  /**
   * Limits onAdsLoaded to one insertion per refresh; showTemplates clears it on refresh.
   */
  private boolean adsInserted;
  private FightTemplateViewModel.Callback templateCallback = new FightTemplateViewModel.Callback() {
    @Override
    public void onTemplateSelected(FightTemplateViewModel template, long id) {
      templates.indexOf(template);
    }
  };
  /**
   * Next entry of adInsertGroups to compare against; reset to 0 on refresh.
   */
  private int adGroupIndex = 0;
  /**
   * 控制信息流广告显示组
   */
  private int groupCount;

  private void updateItems() {
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
  }

  /**
   * Marks the button gone at once and plays the hide animation; toTopAllowed becomes true only
   * when the animation ends. Resetting scrollOffset means showing it again needs a fresh run of
   * upward scrolling past the threshold.
   */
  private void hideToTopButton() {
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.to_top_button_hide);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        toTopView.clearAnimation();
        toTopAllowed = true;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    toTopView.startAnimation(anim);
    toTopView.setVisibility(View.GONE);
    scrollOffset = 0;
  }

  private void setupRecyclerView() {
    swipeRefreshLayout.setOnRefreshListener(this);

    final BuguaRecyclerViewAdapter.Builder builder =
        new BuguaRecyclerViewAdapter.Builder(items, LayoutInflater.from(getContext()));

    // 最后一个参数为数据绑定的变量 id
    builder.addType2(R.id.vm_fight_top, R.layout.item_fight_top, 61)
        .addType3(R.layout.item_index_express_ad, 174)
        .addType2(R.id.vm_pic_tools, R.layout.item_pic_tools, 174)
        .addType2(R.id.vm_fight_group_name, R.layout.item_fight_group_name, 59)
        .addType2(R.id.vm_fight_template, R.layout.item_fight_template, 60)
        .addType2(R.id.vm_fight_ad, R.layout.item_fight_ad, 58)
        .addType2(R.id.vm_fight_tab_ad, R.layout.item_fight_tab_ad, 174)
        .setLoadMoreListener(this);

    adapter = builder.build();

    final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Template cells take one of three spans, so three fit in a row; every other row type
        // fills the whole row.
        return adapter.getItemViewType(position) == R.id.vm_fight_template ? 1 : 3;
      }
    });
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams =
            (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-width rows get no offsets; only template cells are spaced.
        if (layoutParams.getSpanSize() == 3) {
          return;
        }

        int index = layoutParams.getSpanIndex();
        int marginLeft = DisplayUtil.dpToPx(13, getContext());
        int marginBetween = DisplayUtil.dpToPx(14, getContext());
        // Each span is displayWidth / 3 wide, so this shifts cells to keep even gaps. If the
        // screen is 1080px and the dp values come out as 39, 42 and 162px, then itemWidth is 306
        // and the offsets are 39, 27 and 15. The cells start at 39, 387 and 735, with 42px between
        // them.
        outRect.left =
            marginLeft + (itemWidth + marginBetween - displayWidth / 3) * index;
        outRect.top = DisplayUtil.dpToPx(14, getContext());
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!toTopAllowed) {
          return;
        }

        // Within 1.8 screen heights of the top, the button only hides, on any upward scroll while
        // it is visible. Further down, it shows or hides by accumulated distance.
        if (recyclerView.computeVerticalScrollOffset() < displayHeight * 1.8) {
          if (toTopView.getVisibility() == View.VISIBLE && dy < 0) {
            toTopAllowed = false;
            hideToTopButton();
          }
        } else {
          // Only movement that could change the button's state is counted: upward while hidden,
          // downward while visible.
          if ((toTopView.getVisibility() == View.GONE && dy < 0) ||
              (toTopView.getVisibility() == View.VISIBLE && dy > 0)) {
            scrollOffset += dy;
          }

          // With a 30dp threshold, more than 30dp of summed upward scrolling shows the button and
          // more than 30dp downward hides it. Both reset the sum.
          if (scrollOffset < -toTopThreshold) {
            showToTopButton();
          } else if (scrollOffset > toTopThreshold) {
            hideToTopButton();
          }
        }

        // After the last page, every scroll event at the end of the list shows the button again.
        if (showToTopOnLoad) {
          if (DisplayUtil.isScrolledToEnd(recyclerView)) {
            showToTopButton();
          }
        }
      }
    });

    // 将滚动状态的变化通知金币红包管理器
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      /**
       * Callback method to be invoked when RecyclerView's scroll state changes.
       *
       * @param recyclerView The RecyclerView whose scroll state has changed.
       * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
       *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or
       *                     {@link RecyclerView#SCROLL_STATE_SETTLING}.
       */
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling refresh the manager's timestamp; returning to idle triggers it.
        switch (newState) {
          case RecyclerView.SCROLL_STATE_DRAGGING:
          case RecyclerView.SCROLL_STATE_SETTLING:
            moneyPackageManager.updateTimestamp();
            break;
          case RecyclerView.SCROLL_STATE_IDLE:
            moneyPackageManager.trigger();
        }
      }
    });
  }

  /**
   * 初始化屏幕宽度、高度、模板宽度.
   */
  private void initScreenSize() {
    displayHeight = DisplayUtil.getScreenHeight(getActivity().getWindowManager().getDefaultDisplay());
    displayWidth = DisplayUtil.getScreenWidth(getActivity().getWindowManager().getDefaultDisplay());
    // If 54dp is 162px on a 1080px-wide screen, each cell is (1080 - 162) / 3 = 306px wide.
    int paddingPx = DisplayUtil.dpToPx(54, getContext());
    // 三个模板的大小是一样的
    itemWidth = (displayWidth - paddingPx) / 3;
  }

  /**
   * Resets scrollOffset like hideToTopButton, but leaves toTopAllowed as it is.
   */
  private void showToTopButton() {
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.to_top_button_show);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        toTopView.clearAnimation();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    toTopView.startAnimation(anim);
    toTopView.setVisibility(View.VISIBLE);

    scrollOffset = 0;
  }

  /**
   * Returns true at most once per threshold, advancing adGroupIndex, so each entry of
   * adInsertGroups yields one ad. Once all entries are used, it returns false.
   */
  private boolean updateLoadState() {
    // 是否在当前分组前插入信息流广告
    if (adGroupIndex < adInsertGroups.length && groupCount >= adInsertGroups[adGroupIndex]) {
      adGroupIndex++;
      return true;
    }

    return false;
  }

  @Override public void onLoadFailed() {
    setRefreshing(false);
    adapter.setLoadError();
  }

  @OnClick(R.id.classify) public void classifyClick(View view) {
    startActivity(new Intent(getActivity(), CombClassifyActivity.class));
  }

  @Override public void onAdsLoaded(final List<NativeAdInfo> infos) {
    // Nothing is inserted when there are no ads, when ads were already inserted for this refresh,
    // or before a page has recorded group positions and rows.
    if (infos == null || infos.size() == 0 || adsInserted || groupPositions == null || groupPositions.size() == 0
        || items == null || items.size() == 0) {
      return;
    }

    int position = 0;
    for (int i = 0; i < infos.size(); ++i) {
      final NativeAdInfo ad = infos.get(i);

      // Insert place is 1-based into groupPositions; places past the recorded groups, or whose
      // recorded position lies past the list end, are skipped.
      if (ad.getAdConfig().getInsertPlace() - 1 < groupPositions.size()
          && groupPositions.get(ad.getAdConfig().getInsertPlace() - 1) < items.size()) {
        // position counts the ads already added, because each insert pushes later rows down by
        // one. For groupPositions [2, 9], an ad for place 1 goes at 2 and one for place 2 at 9 + 1
        // = 10. posType 1 selects the primary layout, and highlighted is passed as true.
        items.add(groupPositions.get(ad.getAdConfig().getInsertPlace() - 1) + position,
            new FightGroupAdViewModel(getContext(), ad.getAdConfig().getId(), ad.getTitle(),
                ad.getAdConfig().getPosType() == 1, true, ad.getLinkUrl(), ad.getAdConfig().getDeco(),
                new FightGroupAdViewModel.IModuleAdMethod() {
              @Override public void onAdClick(long id, View view) {
                ad.getAdHandler().onClick(view);
              }

              @Override public void onAdExposure(View view) {
                ad.getAdHandler().onExposure(view);
              }
            }));

        ++position;
      }
    }

    // Set even when no ad passed the checks, so a later call for this refresh inserts nothing.
    adsInserted = true;
    updateItems();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The presenter exists by now, because its constructor, run in onCreate, registered itself
    // through setPresenter.
    presenter.refresh();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first, because the next line reads apiService.
    ComponentManager.getInstance().getApplicationComponent().inject(this);

    RemoteDataSource dataSource = new RemoteDataSource(getContext(), apiService);
    FightRepository repository = new FightRepository(dataSource);
    // Not stored here; the fragment gets it through setPresenter, which the constructor calls.
    new FightPresenter(this, repository, new ApiCache<ModuleHomeRjo>(getContext()), getContext());

    prefs = getContext().getSharedPreferences("newBestTopic", 0);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onRefresh() {
    presenter.refresh();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initScreenSize();
    setupRecyclerView();

    // Shows the spinner until a page arrives or a failure turns it off.
    setRefreshing(true);
  }

  @Override public void onNoMoreData() {
    adapter.setNoMore();
    swipeRefreshLayout.setRefreshing(false);

    showToTopOnLoad = true;
    showToTopButton();
  }

  @OnClick(R.id.btn_search) public void searchClick(View view) {
    startActivity(new SearchActivityIntentBuilder(SearchType.TEMPLATE).build(getContext()));
  }

  @Override public void onLoadingDone() {
    adapter.setReady();
  }

  @OnClick(R.id.to_top) void toTop() {
    recyclerView.smoothScrollToPosition(0);
  }

  @Override
  protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflater.inflate(R.layout.fragment_recycler_view_with_refresh, container);

    // Distance, in pixels, of accumulated scrolling that shows or hides the to-top button.
    toTopThreshold = DisplayUtil.dpToPx(30, getContext());
  }

  @Override
  public void onRefreshEnded(boolean isSuccess) {
    swipeRefreshLayout.setRefreshing(false);
  }

  private void setRefreshing(final Boolean isSuccess) {
    // Posting defers the change to the layout's message queue, so it also works when called right
    // after the view is created.
    swipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        swipeRefreshLayout.setRefreshing(isSuccess);
      }
    });
  }

  @Override
  public void setPresenter(FightContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void loadMore() {
    presenter.loadMore();
  }

  @Override
  public void showTemplates(List<MakeModuleRjo.Template> newTemplates, boolean isRefresh) {
    setRefreshing(false);

    // A refresh rebuilds from scratch: rows, group tracking and ad counters are reset, and the top
    // and tool rows are re-added before any group.
    if (isRefresh) {
      adsInserted = false;

      items.clear();
      templates.clear();

      lastGroupName = null;
      lastGroupViewModel = null;
      groupPositions = new ArrayList<>();
      items.add(new FightTopViewModel(getContext(), prefs));

      items.add(new PicToolsViewModel(getContext()));

      adGroupIndex = 0;
      groupCount = 0;
    }

    List<FightTemplateViewModel> rawTemplates = new ArrayList<>();
    for (int i = 0; i < newTemplates.size(); i++) {
      MakeModuleRjo.Template t = newTemplates.get(i);
      final String groupName = t.getGroupName();

      // A null group name keeps the template in the current group. A new name first flushes the
      // previous group's cells, so they land before the new header.
      if (groupName != null && !groupName.equals(lastGroupName)) {
        if (lastGroupViewModel != null) {
          addGroupItems(rawTemplates, lastGroupViewModel, moduleTemplates);
        }

        // Recorded before the possible tab ad and the header, so an ad that onAdsLoaded inserts
        // here later goes above both.
        groupPositions.add(items.size());

        lastGroupName = groupName;
        rawTemplates = new ArrayList<>();
        moduleTemplates = new ArrayList<>();
        lastGroupViewModel = new FightGroupNameViewModel(getContext(), groupName);

        // The check sees groupCount before this group is counted.
        if (updateLoadState()) {
          items.add(new DoutuTabAdViewModel(getContext(), new NativeAdManager(getActivity().getApplication()), DiscoverTemplateContract.NativeAdEnum.COMMENTS1));
        }

        items.add(lastGroupViewModel);

        groupCount++;
      }

      // 网络类型为 1 时可播放的 GIF 自动播放
      int type = NetworkChecker.getNetworkType(getActivity());
      // The network type is read for each template; templates marked here start playing on their
      // first bind.
      if (type == 1 && t.isShowPlayButton()) {
        t.setAutoPlay(true);
      }

      FightTemplateViewModel fightTemplateViewModel =
          new FightTemplateViewModel(t, getContext(), itemWidth, templateCallback);
      rawTemplates.add(fightTemplateViewModel);
      moduleTemplates.add(t);

      // The last template of the page flushes the open group, whose cells then end up at the end
      // of items. lastGroupViewModel stays set, so a next page that opens with the same name adds
      // to that group. Templates met while no group has started are never added to items.
      if (i == newTemplates.size() - 1 && lastGroupViewModel != null) {
        addGroupItems(rawTemplates, lastGroupViewModel, moduleTemplates);

        groupPositions.add(items.size());
      }
    }

    updateItems();
  }

  /**
   * Adds at most 6 cells per group, counting those an earlier page added: templateViewModels holds
   * this page's part of the group, moduleTemplates the whole group. The header gets the full list
   * and is enabled only when some were left out.
   */
  private void addGroupItems(List<FightTemplateViewModel> templateViewModels,
      FightGroupNameViewModel groupNameViewModel,
      List<MakeModuleRjo.Template> moduleTemplates) {
    // 每组中只显示6个模板
    int count = Math.max(0, 6 - moduleTemplates.size() + templateViewModels.size());
    // count leaves room for the cells earlier pages added. If 4 came before and 5 come now, 6 - 9
    // + 5 = 2 are added; for a first page with 8, 6 - 8 + 8 = 6.
    items.addAll(templateViewModels.subList(0, Math.min(templateViewModels.size(), count)));
    templates.addAll(templateViewModels.subList(0, Math.min(templateViewModels.size(), count)));
    // The header always receives the full list, and is shown and clickable only when the group
    // exceeds six.
    groupNameViewModel.setTemplates(moduleTemplates);
    groupNameViewModel.setVisible(moduleTemplates.size() > 6);
  }

  public static class RefreshDot {
  }
}
