/*
 * Produces FaceMorphContract.Presenter by passing the FaceMorphPresenter from its provider to
 * FaceMorphModule.providePresenter. Each get calls the provider and the module method again;
 * nothing is cached here.
 */
package com.torbelor.psmaster.facemorph;

import com.torbelor.model.ps.facemorph.FaceMorphContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceMorphModule_ProvidePresenterFactory
    implements Factory<FaceMorphContract.Presenter> {
  private final FaceMorphModule module;

  private final Provider<FaceMorphPresenter> presenterProvider;

  public FaceMorphModule_ProvidePresenterFactory(
      FaceMorphModule module, Provider<FaceMorphPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FaceMorphContract.Presenter get() {
    // A null result throws with this message, since the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaceMorphContract.Presenter> create(
      FaceMorphModule module, Provider<FaceMorphPresenter> presenterProvider) {
    // Same as the constructor.
    return new FaceMorphModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
