/*
 * Creates a new BitmapBlurRs on every get(), passing the Application from its provider to the
 * constructor. The provider is consulted only when an instance is requested.
 */
package com.torbelor.model.image;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapBlurRs_Factory implements Factory<BitmapBlurRs> {
  private final Provider<Application> applicationProvider;

  public BitmapBlurRs_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BitmapBlurRs get() {
    return new BitmapBlurRs(applicationProvider.get());
  }

  public static Factory<BitmapBlurRs> create(Provider<Application> applicationProvider) {
    return new BitmapBlurRs_Factory(applicationProvider);
  }
}
