/*
 * Assigns SplashActivity's loginManager from the given Provider when Dagger injects the activity's
 * members.
 */
package com.torbelor.psmaster.splash;

import com.torbelor.model.login.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<LoginManager> loginManagerProvider;

  public SplashActivity_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<LoginManager> loginManagerProvider) {
    return new SplashActivity_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target fails fast; otherwise each injection stores one provider get() result in the
    // field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = loginManagerProvider.get();
  }
}
