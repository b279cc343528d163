/*
 * Dagger factory for SettingPresenter. Each get pulls an Application and an ApiService from their
 * providers and passes them to a new presenter.
 */
package com.torbelor.model.setting;

import android.app.Application;

import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SettingPresenter_Factory(
      Provider<Application> applicationProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingPresenter get() {
    // Unlike the factories that take a MembersInjector, no member injection follows here, so only
    // constructor arguments are supplied.
    return new SettingPresenter(applicationProvider.get(), apiServiceProvider.get());
  }

  public static Factory<SettingPresenter> create(
      Provider<Application> applicationProvider, Provider<ApiService> apiServiceProvider) {
    return new SettingPresenter_Factory(applicationProvider, apiServiceProvider);
  }
}
