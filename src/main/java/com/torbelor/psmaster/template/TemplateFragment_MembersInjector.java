/*
 * Dagger member injector for TemplateFragment. It keeps one Provider per injected field, and
 * injectMembers calls get on each to fill apiService, appConfig, keyboardHeightCache, fileManager
 * and nativeAdManager. TemplateFragment.onCreate asks the application component to inject it and
 * only then builds its presenter from apiService and nativeAdManager, so injection has to come
 * first. A null instance is rejected with NullPointerException before any provider is touched.
 */
package com.torbelor.psmaster.template;

import com.torbelor.model.AppConfig;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.psmaster.ad.NativeAdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateFragment_MembersInjector implements MembersInjector<TemplateFragment> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<KeyboardHeightCache> keyboardHeightCacheProvider;
  private final Provider<FileManager> fileManagerProvider;
  private final Provider<NativeAdManager> nativeAdManagerProvider;

  public TemplateFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<NativeAdManager> nativeAdManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appConfigProvider = appConfigProvider;
    this.keyboardHeightCacheProvider = keyboardHeightCacheProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.nativeAdManagerProvider = nativeAdManagerProvider;
  }

  /**
   * Static factory that only forwards the five providers to the constructor.
   */
  public static MembersInjector<TemplateFragment> create(Provider<ApiService> apiServiceProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<NativeAdManager> nativeAdManagerProvider) {  return new TemplateFragment_MembersInjector(apiServiceProvider, appConfigProvider, keyboardHeightCacheProvider, fileManagerProvider, nativeAdManagerProvider);
  }

  @Override
  public void injectMembers(TemplateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a fresh object or a shared one depends on the provider's binding,
    // not on this class.
    instance.apiService = apiServiceProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.keyboardHeightCache = keyboardHeightCacheProvider.get();
    instance.fileManager = fileManagerProvider.get();
    instance.nativeAdManager = nativeAdManagerProvider.get();
  }
}
