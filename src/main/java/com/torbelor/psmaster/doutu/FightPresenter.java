/*
 * Loads pages of templates from the repository, pushes them to the view, and requests feed ads
 * after a refresh. Each request runs on an IO thread, flattens the page's templates into one list,
 * and delivers it on the main thread to the refresh or the load-more handler. A failed or
 * unsuccessful response goes to errorAction. The lastId of each response is the cursor for the
 * next loadMore, and every subscription is collected so that destroy cancels them together.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.util.Log;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class FightPresenter implements FightContract.Presenter {
  private final FightContract.View view;
  private final FightRepository repository;
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  private Action1<List<MakeModuleRjo.Template>> refreshAction = new Action1<List<MakeModuleRjo.Template>>() {
    @Override
    public void call(List<MakeModuleRjo.Template> templates) {
      onTemplatesLoaded(templates, true);
    }
  };
  private Context appContext;
  private Subscription adSubscription;
  private Action1<List<MakeModuleRjo.Template>> loadMoreAction =
      new Action1<List<MakeModuleRjo.Template>>() {
        @Override
        public void call(List<MakeModuleRjo.Template> templates) {
          onTemplatesLoaded(templates, false);
        }
      };
  private Action1<Throwable> errorAction = new Action1<Throwable>() {
    @Override
    public void call(Throwable throwable) {
      view.onLoadFailed();
      view.onRefreshEnded(false);
    }
  };

  /**
   * Last successful response; only its presence is checked, to allow the ad request.
   */
  ModuleHomeRjo homeData;
  /**
   * Cursor for the next page. While it is null, loadMore fetches as a refresh.
   */
  private Long lastId = null;

  public FightPresenter(FightContract.View view, FightRepository repository,
      ApiCache<ModuleHomeRjo> apiCache, Context context) {
    this.view = view;
    // Registers with the view here, so the caller does not need to keep the presenter.
    this.view.setPresenter(this);
    this.repository = repository;

    appContext = context.getApplicationContext();
  }

  @Override
  public void refresh() {
    requestPage(true, null);
  }

  @Override
  public void loadMore() {
    requestPage(lastId == null, lastId);
  }

  private void requestPage(boolean isRefresh, Long lastId) {
    // The handler is picked when subscribing, so a page is treated as a refresh or a load-more
    // according to how it was requested.
    Subscription subscription = repository.getModuleHome(isRefresh, lastId)
        .flatMap(new Func1<ModuleHomeRjo, Observable<MakeModuleRjo.Template>>() {
          @Override
          public Observable<MakeModuleRjo.Template> call(ModuleHomeRjo homeRjo) {
            // Throwing inside flatMap turns an unsuccessful response into onError, which
            // errorAction handles.
            if (!homeRjo.isSuccess()) {
              throw new IllegalStateException(homeRjo.getMessage());
            }

            FightPresenter.this.homeData = homeRjo;
            // Written on the IO thread, before the page reaches the view.
            FightPresenter.this.lastId = homeRjo.getLastId();
            // toList below gathers these templates back into a single list, emitted once per
            // response.
            return Observable.from(homeRjo.getTemplates());
          }
        })
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(isRefresh ? refreshAction : loadMoreAction,
            errorAction);

    subscriptions.add(subscription);
  }

  @Override
  public void destroy() {
    subscriptions.unsubscribe();
  }

  private void onTemplatesLoaded(List<MakeModuleRjo.Template> templates, boolean isRefresh) {
    // A null or empty page means the end of data, for a refresh as well.
    if (templates != null && templates.size() > 0) {
      view.showTemplates(templates, isRefresh);
      view.onLoadingDone();
    } else {
      view.onNoMoreData();
    }

    // Ads are requested only after a refresh that has received a response. An ad failure is only
    // logged and leaves the feed unchanged.
    if (isRefresh && homeData != null) {
      adSubscription = NativeAdRequestManager.getInstance(appContext).requestAds()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<NativeAdInfo>>() {
            @Override
            public void call(List<NativeAdInfo> nativeAdInfoList) {
              view.onAdsLoaded(nativeAdInfoList);
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              Log.e("sht", "信息流广告加载失败" + throwable.getMessage());
            }
          });
      // Added to the same group, so destroy also cancels a pending ad request.
      subscriptions.add(adSubscription);
    }
  }
}
