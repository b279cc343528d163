/*
 * Dagger factory exposing LocalFaceHistoryPresenter as the contract's Presenter interface. Each
 * get() takes an object from the provider and returns that same object after a null check.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalFaceHistoryPresenterModule_ProvidePresenterFactory
    implements Factory<LocalFaceHistoryContract.Presenter> {
  private final LocalFaceHistoryPresenterModule module;
  private final Provider<LocalFaceHistoryPresenter> presenterProvider;

  public LocalFaceHistoryPresenterModule_ProvidePresenterFactory(
      LocalFaceHistoryPresenterModule module,
      Provider<LocalFaceHistoryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LocalFaceHistoryContract.Presenter get() {
    LocalFaceHistoryPresenter presenter = presenterProvider.get();
    // Called for its effect only; the returned value is discarded and the provider's presenter is
    // returned as it is.
    module.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  public static Factory<LocalFaceHistoryContract.Presenter> create(
      LocalFaceHistoryPresenterModule module,
      Provider<LocalFaceHistoryPresenter> presenterProvider) {
    return new LocalFaceHistoryPresenterModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
