/*
 * Builds the discover presenter by hand from a template service obtained through ApiService, plus
 * app info and a native ad loader.
 */
package com.torbelor.model.template;

import com.torbelor.model.AppInfo;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.network.ITemplateService;

import dagger.Module;
import dagger.Provides;

@Module
public class DiscoverTemplateModule {
    /**
     * This binding is unscoped, so each request makes a new presenter.
     */
    @Provides
    DiscoverTemplateContract.Presenter provideNewPresenter(ApiService apiService, AppInfo appInfo,
                                                           DiscoverTemplateContract.ILoadNativeAd nativeAdLoader) {
        return new DiscoverTemplatePresenter(apiService.getService(ITemplateService.class), appInfo,
                nativeAdLoader);
    }
}
