/*
 * Sets NativeAdManager's application field from the provider given to the constructor.
 * NativeAdManager_Factory applies it to each instance it creates.
 */
package com.torbelor.psmaster.ad;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeAdManager_MembersInjector implements MembersInjector<NativeAdManager> {
  private final Provider<Application> applicationProvider;

  public NativeAdManager_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<NativeAdManager> create(Provider<Application> applicationProvider) {
    return new NativeAdManager_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(NativeAdManager instance) {
    if (instance == null) {
      // A null target is rejected with a NullPointerException before any field is assigned.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }
}
