/*
 * Builds an IWXAPI for injection. Each get() takes the current Application from the provider,
 * passes it to ApplicationModule.provideWxApi, and rejects a null result with a
 * NullPointerException.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIWAPIFactory implements Factory<IWXAPI> {
  private final ApplicationModule module;

  /**
   * This provider is queried inside get(), not at construction, so the Application is fetched each
   * time an IWXAPI is requested.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideIWAPIFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IWXAPI get() {
    return Preconditions.checkNotNull(
        module.provideWxApi(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWXAPI> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideIWAPIFactory(module, applicationProvider);
  }
}
