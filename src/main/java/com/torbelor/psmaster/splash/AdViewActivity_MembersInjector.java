package com.torbelor.psmaster.splash;

import com.torbelor.model.login.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns loginManager from the provider. A null target throws before the provider is asked.
 */
public final class AdViewActivity_MembersInjector implements MembersInjector<AdViewActivity> {
  private Provider<LoginManager> loginManagerProvider;

  @Override public void injectMembers(AdViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = loginManagerProvider.get();
  }

}
