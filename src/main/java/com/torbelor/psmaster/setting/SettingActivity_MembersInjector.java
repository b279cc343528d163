/*
 * Fills SettingActivity's presenter and loginManager fields from two Providers held for the
 * injector's lifetime. Each injectMembers call asks both providers again, presenter first, so
 * whether values are shared depends on how the providers were built. A null instance is rejected
 * with NullPointerException before either provider is touched, so no field is left half-injected.
 */
package com.torbelor.psmaster.setting;

import com.torbelor.model.login.LoginManager;
import com.torbelor.model.setting.SettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingContract.Presenter> presenterProvider;
  private final Provider<LoginManager> loginManagerProvider;

  public SettingActivity_MembersInjector(Provider<SettingContract.Presenter> presenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingContract.Presenter> presenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new SettingActivity_MembersInjector(presenterProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }
}
