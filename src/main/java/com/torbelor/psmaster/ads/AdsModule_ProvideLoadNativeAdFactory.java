/*
 * Dagger factory for the native-ad loader. get() takes a NativeAdManager from its provider and
 * passes it to the module's provideLoadNativeAd. It then fails with a NullPointerException
 * carrying the given message if that manager is null. Otherwise it returns the same manager cast
 * to ILoadNativeAd. create() only wraps its two arguments in a new factory.
 */
package com.torbelor.psmaster.ads;

import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.ad.NativeAdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideLoadNativeAdFactory implements Factory<DiscoverTemplateContract.ILoadNativeAd> {
  private final AdsModule module;

  private final Provider<NativeAdManager> nativeAdManagerProvider;

  public AdsModule_ProvideLoadNativeAdFactory(
      AdsModule module, Provider<NativeAdManager> nativeAdManagerProvider) {
    this.module = module;
    this.nativeAdManagerProvider = nativeAdManagerProvider;
  }

  @Override
  public DiscoverTemplateContract.ILoadNativeAd get() {
    NativeAdManager nativeAdManager = nativeAdManagerProvider.get();
    module.provideLoadNativeAd(nativeAdManager);
    Preconditions.checkNotNull(
        nativeAdManager, "Cannot return null from a non-@Nullable @Provides method");
    // The cast works only if NativeAdManager implements ILoadNativeAd; otherwise a
    // ClassCastException is thrown here.
    return (DiscoverTemplateContract.ILoadNativeAd) nativeAdManager;
  }

  public static Factory<DiscoverTemplateContract.ILoadNativeAd> create(
      AdsModule module, Provider<NativeAdManager> nativeAdManagerProvider) {
    return new AdsModule_ProvideLoadNativeAdFactory(module, nativeAdManagerProvider);
  }
}
