/*
 * Dagger factory that supplies RewardContract.Presenter by taking a RewardPresenter from its
 * provider and passing it through RewardModule.providePresenter. get() throws NullPointerException
 * with the fixed message if that returns null. create() is the static entry point that wraps the
 * module and provider.
 */
package com.torbelor.model.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardModule_ProvidePresenterFactory
    implements Factory<RewardContract.Presenter> {
  private final RewardModule module;

  private final Provider<RewardPresenter> presenterProvider;

  public RewardModule_ProvidePresenterFactory(
      RewardModule module, Provider<RewardPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RewardContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RewardContract.Presenter> create(
      RewardModule module, Provider<RewardPresenter> presenterProvider) {
    return new RewardModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
