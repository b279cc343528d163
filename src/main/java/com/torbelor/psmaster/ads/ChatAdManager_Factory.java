/*
 * Dagger factory for ChatAdManager. Each get() pulls fresh values from the three providers and
 * calls the constructor. Every call therefore reruns the constructor's Wi-Fi check and possible
 * background download.
 */
package com.torbelor.psmaster.ads;

import android.app.Application;

import com.torbelor.model.AppInfo;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatAdManager_Factory implements Factory<ChatAdManager> {
  private final Provider<Application> applicationProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AppInfo> appInfoProvider;

  public ChatAdManager_Factory(Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppInfo> appInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ChatAdManager get() {
    return new ChatAdManager(
        applicationProvider.get(), apiServiceProvider.get(), appInfoProvider.get());
  }
}
