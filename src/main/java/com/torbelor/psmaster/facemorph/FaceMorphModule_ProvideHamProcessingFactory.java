/*
 * Produces HamProcessing by calling FaceMorphModule.provideHamProcessing with the Application from
 * its provider. Each get calls the module method again; this class keeps no instance.
 */
package com.torbelor.psmaster.facemorph;

import android.app.Application;

import com.ster.animal.morph.HamProcessing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceMorphModule_ProvideHamProcessingFactory implements Factory<HamProcessing> {
  private final FaceMorphModule module;

  private final Provider<Application> applicationProvider;

  public FaceMorphModule_ProvideHamProcessingFactory(
      FaceMorphModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HamProcessing get() {
    // The binding is not @Nullable, so a null result throws with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideHamProcessing(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HamProcessing> create(
      FaceMorphModule module, Provider<Application> applicationProvider) {
    // Same as the constructor.
    return new FaceMorphModule_ProvideHamProcessingFactory(module, applicationProvider);
  }
}
