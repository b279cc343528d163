/*
 * Dagger factory that builds a new RecentFacePasteSPImpl on every get, passing the current
 * ApiService and SharedPrefsWrapperFactory from their providers.
 */
package com.torbelor.model.ps.facepaste;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentFacePasteSPImpl_Factory implements Factory<RecentFacePasteSPImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefsWrapperFactory> factoryProvider;

  /**
   * Only stores the providers; values are resolved lazily in get.
   */
  public RecentFacePasteSPImpl_Factory(
      Provider<ApiService> apiServiceProvider, Provider<SharedPrefsWrapperFactory> factoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * No caching here; the module's SubActivityScope binding decides how many instances a component
   * holds.
   */
  @Override
  public RecentFacePasteSPImpl get() {
    return new RecentFacePasteSPImpl(apiServiceProvider.get(), factoryProvider.get());
  }

  /**
   * Static entry point the component uses to build this factory.
   */
  public static Factory<RecentFacePasteSPImpl> create(
      Provider<ApiService> apiServiceProvider, Provider<SharedPrefsWrapperFactory> factoryProvider) {
    return new RecentFacePasteSPImpl_Factory(apiServiceProvider, factoryProvider);
  }
}
