/*
 * Fills AboutUsActivity's appInfo field from a Provider. create wraps the provider, and each
 * injectMembers call asks it for a value, so whether the activity gets a shared or a fresh AppInfo
 * depends on the provider passed in. A null instance is rejected before the provider is touched.
 */
package com.torbelor.psmaster.setting;

import com.torbelor.model.setting.AppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AppInfo> appInfoProvider;

  public AboutUsActivity_MembersInjector(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<AboutUsActivity> create(Provider<AppInfo> appInfoProvider) {
    return new AboutUsActivity_MembersInjector(appInfoProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appInfo = appInfoProvider.get();
  }
}
