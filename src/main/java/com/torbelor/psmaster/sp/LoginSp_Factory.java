/*
 * Dagger factory that creates a new LoginSp from the provided Application each time get is called;
 * it keeps no instance of its own.
 */
package com.torbelor.psmaster.sp;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSp_Factory implements Factory<LoginSp> {
  private final Provider<Application> applicationProvider;

  public LoginSp_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginSp get() {
    return new LoginSp(applicationProvider.get());
  }

  public static Factory<LoginSp> create(Provider<Application> applicationProvider) {
    return new LoginSp_Factory(applicationProvider);
  }
}
