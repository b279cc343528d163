/*
 * Native ad loader for discover templates that answers every request with an empty list of views,
 * whatever count, page size or ad kind is asked for.
 */
package com.torbelor.psmaster.ad;

import android.app.Application;
import android.view.View;

import com.torbelor.model.template.DiscoverTemplateContract;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 原生广告管理。没有接入广告平台，每次请求都返回空列表（无广告填充）。
 */
public class NativeAdManager implements DiscoverTemplateContract.ILoadNativeAd {
    @Inject
    Application application;

    @Inject
    public NativeAdManager() {
    }

    public NativeAdManager(Application application) {
        this.application = application;
    }

    @Override
    public Observable<List<View>> loadNativeAds(int count, int pageSize,
                                                DiscoverTemplateContract.NativeAdEnum nativeAdEnum) {
        // Emits one empty list and completes, so subscribers receive no ads and no error.
        return Observable.just(Collections.<View>emptyList());
    }
}
