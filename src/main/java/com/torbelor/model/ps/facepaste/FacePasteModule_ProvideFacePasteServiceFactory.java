/*
 * Dagger factory that yields IFacePasteService by passing a freshly fetched ApiService to the
 * module's provider method on every get call.
 */
package com.torbelor.model.ps.facepaste;

import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacePasteModule_ProvideFacePasteServiceFactory implements Factory<IFacePasteService> {
  private final FacePasteModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FacePasteModule_ProvideFacePasteServiceFactory(
      FacePasteModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFacePasteService get() {
    // Because the binding is not marked Nullable, a null from provideFacePasteService fails here
    // with a NullPointerException carrying this message instead of spreading.
    return Preconditions.checkNotNull(
        module.provideFacePasteService(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses to wire the module and the ApiService provider together.
   */
  public static Factory<IFacePasteService> create(
      FacePasteModule module, Provider<ApiService> apiServiceProvider) {
    return new FacePasteModule_ProvideFacePasteServiceFactory(module, apiServiceProvider);
  }
}
