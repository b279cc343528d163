/*
 * Drives template search: each search records the keyword in history, cancels pending requests,
 * loads the first page and then requests native ads, and loadMore fetches later pages from the
 * cursor of the last one. Results accumulate in templates for opening a template, while itemCount
 * counts the rows shown in the view, ads included, so that each ad is placed once the list grows
 * past its entry in adPositions. Callbacks run on the main thread; a reply that reports failure is
 * thrown as BuguaServerError inside the success action, and RxJava routes it to the error action.
 */
package com.torbelor.model.template;

import android.view.View;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.model.AppInfo;
import com.torbelor.model.network.BuguaServerError;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.network.DiscoverTemplateResponse;
import com.torbelor.model.template.network.HotWordsResponse;
import com.torbelor.model.template.network.ITemplateService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索模板：按关键词分页加载，每次新的搜索都记入搜索历史，结果中按 adPositions 插入原生广告。
 */
public class SearchTemplatePresenter extends BasePresenter<SearchTemplateContract.View>
        implements SearchTemplateContract.Presenter {
    private final ITemplateService templateService;
    private final AppInfo appInfo;
    private final DiscoverTemplateContract.ILoadNativeAd nativeAdLoader;
    private final SearchHistoryManager searchHistoryManager;
    /**
     * Target rows for up to five ads, one per entry; the length is also the number of ads
     * requested.
     */
    private final static int[] adPositions = {6, 16, 26, 36, 46};

    private int itemWidth;
    private String keyword;
    /**
     * Taken from the last non-empty page and sent by loadMore; a new search sends null instead.
     */
    private Long nextCursor;
    private boolean hasMore = false;
    private boolean loadingMore = false;
    private ArrayList<DiscoverTemplate> templates = new ArrayList<>();
    private List<View> adViews = new ArrayList<>();
    /**
     * Rows the view holds, templates plus inserted ads.
     */
    private int itemCount = 0;
    /**
     * Ads already inserted, which is also the index of the next entry in adPositions and adViews.
     */
    private int adCount = 0;
    private Subscription searchSubscription;
    private Subscription loadMoreSubscription;
    private Subscription adSubscription;

    public SearchTemplatePresenter(ITemplateService templateService, AppInfo appInfo,
                                   DiscoverTemplateContract.ILoadNativeAd nativeAdLoader,
                                   SearchHistoryManager searchHistoryManager) {
        this.templateService = templateService;
        this.appInfo = appInfo;
        this.nativeAdLoader = nativeAdLoader;
        this.searchHistoryManager = searchHistoryManager;
    }

    @Override
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void loadFirstPage() {
        // History shows at once from preferences; hot words follow only on a successful reply, and
        // a failure is only logged.
        view.showHistory(searchHistoryManager.getHistory());
        addSubscription(templateService.getHotSearchWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotWordsResponse>() {
                    @Override
                    public void call(HotWordsResponse response) {
                        if (response.isSuccess()) {
                            view.showTags(response.getWords());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "热门搜索词");
                    }
                }));
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        // add returns the updated list, so the view shows the new word at the front before results
        // arrive.
        view.showHistory(searchHistoryManager.add(keyword));
        // 新的搜索取代还没返回的请求
        unsubscribe(searchSubscription);
        unsubscribe(loadMoreSubscription);
        unsubscribe(adSubscription);
        // Resets paging and ad state; templates keeps the old results until the new first page
        // arrives.
        adViews.clear();
        loadingMore = false;
        hasMore = false;
        itemCount = 0;
        adCount = 0;
        view.showLoading();
        addSubscription(searchSubscription = templateService.searchTemplate(null, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DiscoverTemplateResponse>() {
                    @Override
                    public void call(DiscoverTemplateResponse response) {
                        view.hideLoading();
                        if (!response.isSuccess()) {
                            throw new BuguaServerError(response.getMessage());
                        }
                        // Replaces the list, then updates cursor and counters, then asks for ads;
                        // adViews is empty at this point, so the insertAds call in handleResponse
                        // places nothing and ads appear when the loader answers.
                        templates.clear();
                        templates.addAll(response.getTemplates());
                        view.showFirstTemplates(response.getTemplates());
                        handleResponse(response);
                        loadNativeAds();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "搜索模板");
                        view.hideLoading();
                        view.showError();
                    }
                }));
    }

    @Override
    public void loadMore() {
        // 防止重复请求；最后一页之后不再请求
        if (!hasMore || loadingMore) return;
        // Set before the request so a second call during it returns early; both result paths clear
        // it, so a failed page can be requested again.
        loadingMore = true;
        addSubscription(loadMoreSubscription = templateService.searchTemplate(nextCursor, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DiscoverTemplateResponse>() {
                    @Override
                    public void call(DiscoverTemplateResponse response) {
                        loadingMore = false;
                        if (!response.isSuccess()) {
                            throw new BuguaServerError(response.getMessage());
                        }
                        // handleResponse then moves the cursor and may place ads whose positions
                        // the new rows have passed.
                        templates.addAll(response.getTemplates());
                        view.showTemplates(response.getTemplates());
                        handleResponse(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "搜索模板");
                        loadingMore = false;
                        view.showError();
                    }
                }));
    }

    @Override
    public void onTemplateClick(DiscoverTemplate template) {
        view.openTemplate(templates, template);
    }

    @Override
    public void clearHistory() {
        searchHistoryManager.clear();
        view.showHistory(new ArrayList<String>());
    }

    /**
     * 空的一页表示没有更多了
     */
    private void handleResponse(DiscoverTemplateResponse response) {
        // A null page counts as empty; a non-empty page adds its size to itemCount before
        // insertAds runs.
        List<DiscoverTemplate> page = response.getTemplates();
        if (page != null && page.size() > 0) {
            hasMore = true;
            nextCursor = response.getLastId();
            itemCount += page.size();
            insertAds();
        } else {
            hasMore = false;
        }
    }

    private void loadNativeAds() {
        // Cancels an earlier ad request so that ads from an old search cannot fill adViews.
        unsubscribe(adSubscription);
        addSubscription(adSubscription = nativeAdLoader.loadNativeAds(adPositions.length, itemWidth,
                DiscoverTemplateContract.NativeAdEnum.SEARCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<View>>() {
                    @Override
                    public void call(List<View> views) {
                        // Replaces rather than appends, then places every ad whose position the
                        // current rows have passed.
                        adViews.clear();
                        adViews.addAll(views);
                        insertAds();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "读取原生广告");
                    }
                }));
    }

    /**
     * 列表超过广告位置且该位置的广告已加载时插入广告
     */
    private void insertAds() {
        // Stops at the first position not yet passed or whose ad has not loaded; each ad adds one
        // row. Example: with five ads and 20 rows, ads go to 6 and 16 and itemCount becomes 22; 22
        // is not past 26, so the third ad waits until the next 20-row page raises itemCount to 42.
        while (adCount < adPositions.length && itemCount > adPositions[adCount]
                && adViews.size() > adCount) {
            view.showAd(adViews.get(adCount), adPositions[adCount]);
            itemCount++;
            adCount++;
        }
    }

    private static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
