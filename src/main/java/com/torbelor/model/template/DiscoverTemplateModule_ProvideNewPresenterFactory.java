/*
 * Dagger factory for the discover presenter. Each get resolves ApiService, AppInfo and the native
 * ad loader from their providers, hands them to the module's provideNewPresenter, and rejects a
 * null result.
 */
package com.torbelor.model.template;

import com.torbelor.model.AppInfo;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverTemplateModule_ProvideNewPresenterFactory
    implements Factory<DiscoverTemplateContract.Presenter> {
  private final DiscoverTemplateModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider;

  public DiscoverTemplateModule_ProvideNewPresenterFactory(
      DiscoverTemplateModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.nativeAdLoaderProvider = nativeAdLoaderProvider;
  }

  @Override
  public DiscoverTemplateContract.Presenter get() {
    // Providers are called in the module method's parameter order, each once per get, so every
    // call builds a new presenter.
    return Preconditions.checkNotNull(
        module.provideNewPresenter(
            apiServiceProvider.get(), appInfoProvider.get(), nativeAdLoaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module and providers, so no dependency is resolved until get is called.
   */
  public static Factory<DiscoverTemplateContract.Presenter> create(
      DiscoverTemplateModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider) {
    return new DiscoverTemplateModule_ProvideNewPresenterFactory(
        module, apiServiceProvider, appInfoProvider, nativeAdLoaderProvider);
  }
}
