/*
 * Dagger factory that takes the concrete AddTextPresenter from its provider, passes it to the
 * module's providePresenter, and returns it under the contract's Presenter interface.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddTextPresenterModule_ProvidePresenterFactory implements Factory<AddTextContract.Presenter> {
  private final AddTextPresenterModule module;
  private final Provider<AddTextPresenter> presenterProvider;

  public AddTextPresenterModule_ProvidePresenterFactory(AddTextPresenterModule module, Provider<AddTextPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<AddTextContract.Presenter> create(AddTextPresenterModule module, Provider<AddTextPresenter> presenterProvider) {
    return new AddTextPresenterModule_ProvidePresenterFactory(module, presenterProvider);
  }

  @Override
  public AddTextContract.Presenter get() {
    AddTextPresenter result = presenterProvider.get();
    module.providePresenter(result);
    // The value returned is the provider's instance itself; a null from the provider raises an
    // error with this message instead of being returned.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
