/*
 * Produces a KeyboardHeightCache for injection by resolving the Application and a
 * SharedPrefsWrapperFactory from their providers and handing both to
 * ApplicationModule.provideKeyboardHeightCache. Neither dependency is fetched until get() runs,
 * and a null from the module method becomes a NullPointerException.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.util.KeyboardHeightCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideKeyboardHeightCacheFactory
    implements Factory<KeyboardHeightCache> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefsWrapperFactory> sharedPrefsWrapperFactoryProvider;

  public ApplicationModule_ProvideKeyboardHeightCacheFactory(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPrefsWrapperFactory> sharedPrefsWrapperFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPrefsWrapperFactoryProvider = sharedPrefsWrapperFactoryProvider;
  }

  @Override
  public KeyboardHeightCache get() {
    // The arguments are fetched in declaration order, Application first, then the
    // SharedPrefsWrapperFactory. Each call invokes the module method afresh, and this factory
    // keeps no instance of its own.
    return Preconditions.checkNotNull(
        module.provideKeyboardHeightCache(
            applicationProvider.get(), sharedPrefsWrapperFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyboardHeightCache> create(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPrefsWrapperFactory> sharedPrefsWrapperFactoryProvider) {
    return new ApplicationModule_ProvideKeyboardHeightCacheFactory(
        module, applicationProvider, sharedPrefsWrapperFactoryProvider);
  }
}
