/*
 * Produces the PastePicFactory for injection by taking the Application from its provider and
 * passing it to PastePicBoardModule.providePastePicFactory, rejecting a null result with a
 * NullPointerException.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.torbelor.model.ps.PastePicFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PastePicBoardModule_ProvidePastePicFactoryFactory implements Factory<PastePicFactory> {
  private final PastePicBoardModule module;

  private final Provider<Application> applicationProvider;

  public PastePicBoardModule_ProvidePastePicFactoryFactory(
      PastePicBoardModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PastePicFactory get() {
    // The Application is resolved at call time rather than at construction. Each get() calls the
    // module method again, because this class holds no instance.
    return Preconditions.checkNotNull(
        module.providePastePicFactory(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PastePicFactory> create(
      PastePicBoardModule module, Provider<Application> applicationProvider) {
    return new PastePicBoardModule_ProvidePastePicFactoryFactory(module, applicationProvider);
  }
}
