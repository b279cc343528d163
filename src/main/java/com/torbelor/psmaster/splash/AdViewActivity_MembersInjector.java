/*
 * Sets AdViewActivity's loginManager from a Provider when Dagger injects the activity's members.
 */
package com.torbelor.psmaster.splash;

import com.torbelor.model.login.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdViewActivity_MembersInjector implements MembersInjector<AdViewActivity> {
  private Provider<LoginManager> loginManagerProvider;

  public AdViewActivity_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<AdViewActivity> create(
      Provider<LoginManager> loginManagerProvider) {
    return new AdViewActivity_MembersInjector(loginManagerProvider);
  }

  /**
   * A null activity is rejected before the provider is asked; each call takes a new get(), so
   * whether instances are shared depends on the provider.
   */
  @Override public void injectMembers(AdViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = loginManagerProvider.get();
  }

}
