/*
 * Dagger factory that wraps the module's providePresenter. On each get it reads all four
 * providers, passes the values to the module and returns the result, so dependencies are resolved
 * again on every call.
 */
package com.torbelor.model.template;

import com.torbelor.model.AppInfo;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchTemplateModule_ProvidePresenterFactory
    implements Factory<SearchTemplateContract.Presenter> {
  /**
   * The module whose provides method is called; the four providers below supply its arguments in
   * parameter order.
   */
  private final SearchTemplateModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider;

  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  public SearchTemplateModule_ProvidePresenterFactory(
      SearchTemplateModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.nativeAdLoaderProvider = nativeAdLoaderProvider;
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
  }

  @Override
  public SearchTemplateContract.Presenter get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.providePresenter(
            apiServiceProvider.get(),
            appInfoProvider.get(),
            nativeAdLoaderProvider.get(),
            searchHistoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry the component uses; it forwards to the constructor.
   */
  public static Factory<SearchTemplateContract.Presenter> create(
      SearchTemplateModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider) {
    return new SearchTemplateModule_ProvidePresenterFactory(
        module, apiServiceProvider, appInfoProvider, nativeAdLoaderProvider, searchHistoryManagerProvider);
  }
}
