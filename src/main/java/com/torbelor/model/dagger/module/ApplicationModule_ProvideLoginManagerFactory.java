/*
 * Creates the LoginManager for injection from four dependencies: the Application, ApiService,
 * AppInfo and SharedPrefsWrapperFactory. Each one is taken from its own provider when get() is
 * called. provideLoginManager receives them in that order, and a null return is rejected with a
 * NullPointerException. The static create method only wraps the constructor.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.AppInfo;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<SharedPrefsWrapperFactory> sharedPrefsWrapperFactoryProvider;

  /**
   * Stores the providers only and invokes none of them, so construction succeeds even before any
   * dependency can be produced.
   */
  public ApplicationModule_ProvideLoginManagerFactory(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<SharedPrefsWrapperFactory> sharedPrefsWrapperFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.sharedPrefsWrapperFactoryProvider = sharedPrefsWrapperFactoryProvider;
  }

  @Override
  public LoginManager get() {
    // The four providers are queried left to right before provideLoginManager runs, so a failure
    // in any of them surfaces here and no LoginManager is built. Nothing is cached, so each get()
    // calls the module again.
    return Preconditions.checkNotNull(
        module.provideLoginManager(
            applicationProvider.get(),
            apiServiceProvider.get(),
            appInfoProvider.get(),
            sharedPrefsWrapperFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginManager> create(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<SharedPrefsWrapperFactory> sharedPrefsWrapperFactoryProvider) {
    return new ApplicationModule_ProvideLoginManagerFactory(
        module, applicationProvider, apiServiceProvider, appInfoProvider,
        sharedPrefsWrapperFactoryProvider);
  }
}
