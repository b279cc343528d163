/*
 * Splits the fight home screen into a view that receives templates, paging signals and ads, and a
 * presenter that refreshes, loads the next page and is destroyed with the screen.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

/**
 * 斗图首页：分组模板列表（下拉刷新、加载更多）和信息流广告
 */
interface FightContract {
  interface View extends IView<Presenter>, ILoadMore {
    void showTemplates(List<MakeModuleRjo.Template> templates, boolean isRefresh);

    void onLoadingDone();

    void onNoMoreData();

    void onLoadFailed();

    void onRefreshEnded(boolean isSuccess);

    void onAdsLoaded(List<NativeAdInfo> infos);
  }

  interface Presenter {
    void refresh();

    void loadMore();

    void destroy();
  }
}
