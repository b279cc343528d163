/*
 * Dagger Factory that supplies the face paste Presenter. It passes a FacePastePresenter from its
 * provider to FacePasteModule.providePresenter.
 */
package com.torbelor.model.ps.facepaste;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacePasteModule_ProvidePresenterFactory implements Factory<FacePasteContract.Presenter> {
  private FacePasteModule module;

  private Provider<FacePastePresenter> presenterProvider;

  public FacePasteModule_ProvidePresenterFactory(
      FacePasteModule module, Provider<FacePastePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static FacePasteModule_ProvidePresenterFactory create(
      FacePasteModule module, Provider<FacePastePresenter> presenterProvider) {
    return new FacePasteModule_ProvidePresenterFactory(module, presenterProvider);
  }

  @Override
  public FacePasteContract.Presenter get() {
    // Nothing is cached: each call gets a presenter from the provider and runs the module method.
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
