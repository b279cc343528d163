/*
 * Dagger factory that supplies the paste template screen's presenter by taking a
 * PasteTemplatePresenter from the provider and returning it as the contract's Presenter type.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasteTemplateModule_ProvidePresenterFactory
    implements Factory<PasteTemplateContract.Presenter> {
  private final PasteTemplateModule module;
  private final Provider<PasteTemplatePresenter> presenterProvider;

  public PasteTemplateModule_ProvidePresenterFactory(
      PasteTemplateModule module, Provider<PasteTemplatePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PasteTemplateContract.Presenter get() {
    PasteTemplatePresenter presenter = presenterProvider.get();
    // Invoked for its effect only; its return value is not used.
    module.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    // Because of the cast, the provided object must implement PasteTemplateContract.Presenter at
    // runtime, or get() throws ClassCastException.
    return (PasteTemplateContract.Presenter) presenter;
  }

  public static Factory<PasteTemplateContract.Presenter> create(
      PasteTemplateModule module, Provider<PasteTemplatePresenter> presenterProvider) {
    return new PasteTemplateModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
