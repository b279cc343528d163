/*
 * Dagger factory for AppInfo that builds a new instance from the provided Application on every
 * get, with no caching of its own.
 */
package com.torbelor.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfo_Factory implements Factory<AppInfo> {
  private final Provider<Application> applicationProvider;

  public AppInfo_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppInfo get() {
    return new AppInfo(applicationProvider.get());
  }

  public static Factory<AppInfo> create(Provider<Application> applicationProvider) {
    return new AppInfo_Factory(applicationProvider);
  }
}
