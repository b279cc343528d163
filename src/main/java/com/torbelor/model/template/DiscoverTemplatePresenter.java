/*
 * Feeds a cursor-paged template list to the view and interleaves native ads at fixed slots. start
 * and refresh reset the counters, request a fresh ad batch and the first page; loadMore asks for
 * the page after the last response's cursor. Callbacks run on the main thread and share templates,
 * hasMore, nextCursor, itemCount and adCount; each arriving page or ad batch calls insertAds,
 * which places every ad whose slot the shown count has passed. setTemplateType must precede start,
 * refresh and loadMore.
 */
package com.torbelor.model.template;

import android.util.Log;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.model.AppInfo;
import com.torbelor.model.network.BuguaServerError;
import com.torbelor.model.template.DiscoverTemplateContract.DiscoverTemplateType;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.network.DiscoverTemplateResponse;
import com.torbelor.model.template.network.ITemplateService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscoverTemplatePresenter extends BasePresenter<DiscoverTemplateContract.View> implements DiscoverTemplateContract.Presenter {
    private final ITemplateService templateService;
    private final AppInfo appInfo;

    private int pageSize;
    /**
     * Stays false until a non-empty page arrives, so loadMore does nothing before the first page.
     */
    private boolean hasMore = false;
    private boolean loadingMore = false;
    /**
     * Id of the last item in the most recent non-empty page; null requests the first page.
     */
    private Long nextCursor = null;
    private DiscoverTemplateType templateType;
    private ArrayList<DiscoverTemplate> templates = new ArrayList<>();
    private List<View> adViews = new ArrayList<>();
    /**
     * Counts templates plus ads already shown, since each ad takes a row and shifts later slots.
     */
    private int itemCount = 0;
    private int adCount = 0;
    /**
     * One slot every ten rows from row 6, so at most 10 ads per feed.
     */
    private final static int[] adPositions = {6, 16, 26, 36, 46, 56, 66, 76, 86, 96};
    private Subscription templateSubscription;
    private Subscription loadMoreSubscription;
    private Subscription adSubscription;
    private final DiscoverTemplateContract.ILoadNativeAd nativeAdLoader;
    public DiscoverTemplatePresenter(ITemplateService templateService,
                                     AppInfo appInfo, DiscoverTemplateContract.ILoadNativeAd nativeAdLoader){
        this.templateService = templateService;
        this.appInfo = appInfo;
        this.nativeAdLoader = nativeAdLoader;
    }

    /**
     * Same as start: shows the loading state and reloads from the first page.
     */
    @Override
    public void refresh() {
        view.showLoadingState();
        reloadTemplates();
    }

    @Override
    public void start() {
        view.showLoadingState();
        reloadTemplates();
    }

    @Override
    public void setTemplateType(DiscoverTemplateType type) {
        this.templateType = type;
    }

    @Override
    public void openTemplate(DiscoverTemplate template){
        // Hands the view the presenter's own accumulated list object, not a copy.
        view.showTemplateDetail(templates, template);
    }

    @Override
    public void loadMore() {
        // Skips when paging has ended, a page is already loading, or a first-page load is still
        // running.
        if (!hasMore || loadingMore
                || (templateSubscription != null && !templateSubscription.isUnsubscribed())) return;
        loadingMore = true;

        loadMoreSubscription = fetchTemplates(nextCursor).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DiscoverTemplateResponse>() {
                    @Override
                    public void call(DiscoverTemplateResponse discoverTemplateResponse) {
                        view.hideLoadingState();
                        if (!discoverTemplateResponse.isSuccess()) {
                            // RxJava's safe subscriber routes this to the error action below,
                            // which shows it and clears loadingMore.
                            throw new BuguaServerError(discoverTemplateResponse.getMessage());
                        }

                        List<DiscoverTemplate> page = discoverTemplateResponse.getTemplates();
                        if (page == null) page = new ArrayList<>();
                        templates.addAll(page);
                        view.appendTemplates(page);
                        handleResponse(discoverTemplateResponse);
                        // Cleared only after the page is applied, so a second loadMore cannot
                        // fetch the same cursor twice.
                        loadingMore = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e(e, "");
                        view.showError(e);
                        view.hideLoadingState();
                        loadingMore = false;
                    }
                });
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private void loadNativeAds(){
        Logger.t(templateType.name()).d("loadNativeAd");

        // Cancels an earlier ad request so its late result cannot overwrite adViews after a
        // refresh.
        if(null != adSubscription){
            if(!adSubscription.isUnsubscribed()){
                adSubscription.unsubscribe();
            }
        }

        // RECOMMEND feeds request RECOMMEND ads and NEW feeds request DISCOVER ads;
        // addSubscription lets the base presenter dispose the request.
        addSubscription(adSubscription = nativeAdLoader.loadNativeAds(adPositions.length,pageSize, templateType ==
                DiscoverTemplateType.RECOMMEND? DiscoverTemplateContract.NativeAdEnum.RECOMMEND :
                DiscoverTemplateContract.NativeAdEnum.DISCOVER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<View>>() {
                    @Override
                    public void call(List<View> adItemEntities) {
                        // Replaces the batch, then insertAds may place ads for rows that arrived
                        // before the ads did.
                        adViews.clear();
                        adViews.addAll(adItemEntities);
                        Logger.t(templateType.name()).d("adItems:"+adViews.size());
                        insertAds();
                    }
                }, new Action1<Throwable>(){
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "读取原生广告");
                    }
                }));

    }
    private void reloadTemplates(){
        // A refresh is ignored while a first-page load is still running.
        if(null != templateSubscription){
            if(!templateSubscription.isUnsubscribed()){
                return;
            }
        }

        if(null != loadMoreSubscription){
            // A pending page would be appended to a list about to be replaced, so it is cancelled
            // and its flag reset.
            if(!loadMoreSubscription.isUnsubscribed()){
                loadMoreSubscription.unsubscribe();
                loadingMore = false;
            }
        }

        Logger.t("DiscoverTemplatePresenter").d("刷新数据");
        // Reset before the new first page so slot counting restarts at row 6.
        itemCount = 0;
        adCount = 0;
        adViews.clear();
        loadNativeAds();

        addSubscription(templateSubscription = fetchTemplates(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DiscoverTemplateResponse>() {
                    @Override
                    public void call(DiscoverTemplateResponse discoverTemplateResponse) {
                        view.hideLoadingState();
                        if (!discoverTemplateResponse.isSuccess()) {
                            throw new BuguaServerError(discoverTemplateResponse.getMessage());
                        }

                        // Cleared only on success, so a failed refresh keeps the old list.
                        templates.clear();
                        List<DiscoverTemplate> page = discoverTemplateResponse.getTemplates();
                        if (page == null) page = new ArrayList<>();
                        templates.addAll(page);
                        view.showRefreshedTemplates(page);
                        handleResponse(discoverTemplateResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e(e, "");
                        view.showError(e);
                        view.hideLoadingState();
                        view.showErrorState();
                    }
                }));
    }

    private void insertAds(){
        Logger.t(templateType.name()).d("checkAds" + adCount);
        // Places an ad while slots remain, the row count has passed the slot and that ad is
        // loaded. Example: a 20-item first page gives itemCount 20 > 6, so an ad goes at 6 and
        // itemCount becomes 21; 21 > 16 places one at 16 (22); 22 > 26 fails and it stops.
        if(adCount < adPositions.length
                && itemCount > adPositions[adCount]
                && adViews.size()>adCount) {
            Logger.t(templateType.name()).d("添加广告" + adCount);
            view.showAdView(adViews.get(adCount), adPositions[adCount]);
            itemCount++;
            adCount++;
            insertAds();
        }
    }

    private void handleResponse(DiscoverTemplateResponse response) {
        List<DiscoverTemplate> templates = response.getTemplates();
        // A null or empty page ends paging and leaves the cursor and counts unchanged.
        if (templates != null && templates.size() > 0) {
            hasMore = true;
            nextCursor = response.getLastId();
            itemCount += templates.size();
            insertAds();
        } else {
            hasMore = false;
        }
    }

    private Observable<DiscoverTemplateResponse> fetchTemplates(Long cursor){
        // Throws synchronously inside start, refresh or loadMore when no type was set.
        if(templateType == null){
            throw new IllegalStateException("Set DiscoverTemplateType first.");
        }

        switch (templateType){
            case RECOMMEND:
                return templateService.getRecommendTemplates(cursor);
            case NEW:
                Log.e("asd", "getTemplates: "+cursor+"::"+appInfo.getChannel());
                // The NEW feed also sends the app channel with the cursor.
                return templateService.getDiscoverNewTemplates(cursor, appInfo.getChannel());
        }

        // Reached only for a type the switch does not handle.
        throw new IllegalStateException("Unknown type");
    }
}
