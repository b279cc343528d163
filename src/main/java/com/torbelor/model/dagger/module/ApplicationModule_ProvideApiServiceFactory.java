/*
 * Dagger factory that obtains the ApiService from ApplicationModule, passing it the Application
 * and the AppConfig from their providers.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ApplicationModule_ProvideApiServiceFactory(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ApiService get() {
    // Both providers are asked on every get and the module is called again each time; a null
    // ApiService throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideApiService(applicationProvider.get(), appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ApplicationModule_ProvideApiServiceFactory(
        module, applicationProvider, appConfigProvider);
  }
}
