package com.torbelor.psmaster.ads;

import android.app.Application;

import com.torbelor.model.AppInfo;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatAdManager_Factory implements Factory<ChatAdManager> {
  private Provider<Application> applicationProvider;
  private Provider<ApiService> apiServiceProvider;
  private Provider<AppInfo> appInfoProvider;

  @Override
  public ChatAdManager get() {
    return new ChatAdManager(
        applicationProvider.get(), apiServiceProvider.get(), appInfoProvider.get());
  }
}
