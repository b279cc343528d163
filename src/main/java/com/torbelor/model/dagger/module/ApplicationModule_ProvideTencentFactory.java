/*
 * Supplies a Tencent instance for injection by passing the Application from its provider to
 * ApplicationModule.provideTencent on each get(). It fails with a NullPointerException if that
 * method returns null.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.tencent.tauth.Tencent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTencentFactory implements Factory<Tencent> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideTencentFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Tencent get() {
    // No instance is kept here, so every get() makes a fresh provideTencent call with whatever
    // Application the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideTencent(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tencent> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideTencentFactory(module, applicationProvider);
  }
}
