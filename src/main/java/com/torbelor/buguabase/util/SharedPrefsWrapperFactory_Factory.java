/*
 * Dagger factory that builds a SharedPrefsWrapperFactory from the provided Application.
 */
package com.torbelor.buguabase.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsWrapperFactory_Factory implements Factory<SharedPrefsWrapperFactory> {
  private final Provider<Application> applicationProvider;

  public SharedPrefsWrapperFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPrefsWrapperFactory get() {
    // Asks the provider for the Application on every call and returns a new instance each time;
    // any reuse depends on how the provider is scoped.
    return new SharedPrefsWrapperFactory(applicationProvider.get());
  }

  public static Factory<SharedPrefsWrapperFactory> create(Provider<Application> applicationProvider) {
    return new SharedPrefsWrapperFactory_Factory(applicationProvider);
  }
}
