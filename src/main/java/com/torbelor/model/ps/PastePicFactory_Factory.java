/*
 * Creates a new PastePicFactory on each get call, passing the Application the provider gives at
 * that moment.
 */
package com.torbelor.model.ps;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PastePicFactory_Factory implements Factory<PastePicFactory> {
  private final Provider<Application> applicationProvider;

  public PastePicFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PastePicFactory get() {
    // The provider is read per call rather than at construction.
    return new PastePicFactory(applicationProvider.get());
  }

  public static Factory<PastePicFactory> create(Provider<Application> applicationProvider) {
    return new PastePicFactory_Factory(applicationProvider);
  }
}
