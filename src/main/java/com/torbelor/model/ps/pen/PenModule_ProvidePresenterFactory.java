/*
 * Supplies PenContract.Presenter for injection: each get() takes a PenPresenter from the injected
 * provider, passes it through the module's providePresenter, and returns that same presenter once
 * it is checked to be non-null.
 */
package com.torbelor.model.ps.pen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PenModule_ProvidePresenterFactory
    implements Factory<PenContract.Presenter> {
  private final PenModule module;
  private final Provider<PenPresenter> presenterProvider;

  public PenModule_ProvidePresenterFactory(
      PenModule module, Provider<PenPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PenContract.Presenter> create(
      PenModule module, Provider<PenPresenter> presenterProvider) {
    return new PenModule_ProvidePresenterFactory(module, presenterProvider);
  }

  @Override
  public PenContract.Presenter get() {
    PenPresenter presenter = presenterProvider.get();
    module.providePresenter(presenter);
    // A null presenter from the provider fails here with a NullPointerException carrying this
    // message, so it is never injected.
    return Preconditions.checkNotNull(
        presenter,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
