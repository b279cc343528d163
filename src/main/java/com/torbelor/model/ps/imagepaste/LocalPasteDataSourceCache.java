/*
 * Supplies paste sections from the server while keeping the last successful full response as JSON
 * in the PasteImageCache preferences, together with its update time. getPasteSections first asks
 * the server for its latest update time. A time newer than the stored one, or an unsuccessful time
 * response, triggers a full fetch that rewrites the cache; otherwise sections are parsed from the
 * cached JSON. postPasteClick sends its request on the io scheduler and only logs the outcome.
 */
package com.torbelor.model.ps.imagepaste;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.util.SharedPrefsWrapper;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaServerError;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 带缓存功能的粘贴数据源。
 */
public class LocalPasteDataSourceCache implements IImagePasteDataSource {
    private final ApiService apiService;
    private final SharedPrefsWrapper prefs;

    public LocalPasteDataSourceCache(ApiService apiService, SharedPrefsWrapperFactory factory) {
        this.apiService = apiService;
        // The keys cache and updateTime in this preference file are written together by
        // fetchRemoteSections and read by loadCachedSections and getPasteSections.
        this.prefs = factory.create("PasteImageCache");
    }

    @Override
    public void postPasteClick(final long id) {
        // The request runs on the io scheduler, and its subscription is not kept, so it cannot be
        // cancelled. Success and failure are only logged on the main thread, so callers never
        // learn the result.
        apiService.getService(IPasteService.class)
                .postPasteClick(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Logger.t("LocalPasteDataSourceCache")
                                .d("Post paste click succ(id = %d).", id);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("LocalPasteDataSourceCache")
                                .e(throwable, "Post paste click failed.");
                    }
                });
    }

    /**
     * 载入缓存的标签列表。
     */
    private Observable<List<PasteSection>> loadCachedSections() {
        // The JSON is parsed when this method runs, not at subscription. Because it runs inside
        // the flatMap function, a parse exception becomes an error on the resulting stream.
        final String cachedSectionsJson = prefs.getString("cache");
        return Observable.just(
                ApiService.createGson().fromJson(cachedSectionsJson, PasteDataResponse.class)
                        .getSections());
    }

    /**
     * 获取远程标签列表。
     */
    private Observable<List<PasteSection>> fetchRemoteSections() {
        return apiService
                .getService(IPasteService.class)
                .getAllPasteData()
                .map(new Func1<PasteDataResponse, List<PasteSection>>() {
                    @Override
                    public List<PasteSection> call(PasteDataResponse pasteDataResponse) {
                        // An unsuccessful body throws BuguaServerError, which map delivers as
                        // onError. The cache is left untouched in that case.
                        if (!pasteDataResponse.isSuccess()) {
                            throw new BuguaServerError(pasteDataResponse.getMessage());
                        }
                        // Serializes with the same Gson factory that loadCachedSections parses
                        // with, so the stored JSON round-trips to the same sections. The cache is
                        // written before updateTime, so a crash in between leaves the older time
                        // and the next call fetches again.
                        String json = ApiService.createGson().toJson(pasteDataResponse);
                        prefs.putString("cache", json);
                        prefs.putLong("updateTime", pasteDataResponse.getTime());
                        return pasteDataResponse.getSections();
                    }
                });
    }

    @Override
    public Observable<List<PasteSection>> getPasteSections() {
        return apiService.getService(IPasteService.class)
                .getPasteDataLastUpdateTime()
                .flatMap(new Func1<PasteDataLastUpdateResponse, Observable<List<PasteSection>>>() {
                    @Override
                    public Observable<List<PasteSection>> call(
                            PasteDataLastUpdateResponse lastUpdateResponse) {
                        // Only an unsuccessful body falls back to a full fetch. An error in the
                        // time request itself reaches the subscriber with no fallback to the
                        // cache. No scheduler is set here, so threading is left to the caller.
                        if (lastUpdateResponse.isSuccess()) {
                            final long lastUpdateTime =
                                    lastUpdateResponse.getTime();
                            // A strictly newer server time is required. With a stored time of
                            // 1000, a server time of 1000 uses the cache and 1200 fetches. Nothing
                            // stored counts as 0.
                            if (lastUpdateTime > prefs.getLong("updateTime", 0L)) {
                                // 服务器数据发生更新，从远程获取
                                return fetchRemoteSections();
                            } else {
                                // 服务器数据未更新，从缓存获取
                                return loadCachedSections();
                            }
                        }

                        // 服务器端出现问题，从远程获取
                        return fetchRemoteSections();
                    }
                });
    }
}
