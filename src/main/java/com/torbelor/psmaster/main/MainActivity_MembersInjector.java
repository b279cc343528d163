/*
 * Supplies a MainActivity with its three dependencies: create wraps the given providers in an
 * injector, and injectMembers asks each provider for a value and writes it straight into the
 * matching activity field. Each call takes a fresh value from each provider, so the field holds
 * whatever that provider hands out at that moment.
 */
package com.torbelor.psmaster.main;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.db.TemplateDBManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TemplateDBManager> templateDbManagerProvider;

  private final Provider<DiscoverTemplateContract.ILoadNativeAd> loadNativeAdProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MainActivity_MembersInjector(
      Provider<TemplateDBManager> templateDbManagerProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> loadNativeAdProvider,
      Provider<ApiService> apiServiceProvider) {
    this.templateDbManagerProvider = templateDbManagerProvider;
    this.loadNativeAdProvider = loadNativeAdProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<TemplateDBManager> templateDbManagerProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> loadNativeAdProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MainActivity_MembersInjector(
        templateDbManagerProvider, loadNativeAdProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails at once with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateDbManager = templateDbManagerProvider.get();
    instance.nativeAdLoader = loadNativeAdProvider.get();
    instance.apiService = apiServiceProvider.get();
  }
}
