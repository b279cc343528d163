/*
 * Binds DiscoverTemplateContract.ILoadNativeAd to the injected NativeAdManager, so anything asking
 * for that interface receives the manager.
 */
package com.torbelor.psmaster.ads;

import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.ad.NativeAdManager;

import dagger.Module;
import dagger.Provides;

/**
 * 原生广告加载
 */
@Module
public class AdsModule {
    @Provides
    DiscoverTemplateContract.ILoadNativeAd provideLoadNativeAd(NativeAdManager nativeAdManager) {
        return nativeAdManager;
    }
}
