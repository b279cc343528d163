/*
 * Dagger module that builds the search presenter from the template service obtained from
 * ApiService, the app info, the native ad loader and the history manager.
 */
package com.torbelor.model.template;

import com.torbelor.model.AppInfo;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.network.ITemplateService;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchTemplateModule {
    /**
     * Unscoped, so each request for the presenter constructs a new one.
     */
    @Provides
    SearchTemplateContract.Presenter providePresenter(ApiService apiService, AppInfo appInfo,
                                                      DiscoverTemplateContract.ILoadNativeAd nativeAdLoader,
                                                      SearchHistoryManager searchHistoryManager) {
        return new SearchTemplatePresenter(apiService.getService(ITemplateService.class), appInfo,
                nativeAdLoader, searchHistoryManager);
    }
}
