/*
 * Dagger factory for SettingContract.Presenter. Each get takes a SettingPresenter from the
 * injected provider and passes it through the module's provideSettingPresenter. A null result from
 * the module fails immediately.
 */
package com.torbelor.model.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingPresenterFactory implements Factory<SettingContract.Presenter> {
  private final SettingModule module;

  private final Provider<SettingPresenter> presenterProvider;

  public SettingModule_ProvideSettingPresenterFactory(SettingModule module, Provider<SettingPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingContract.Presenter get() {
    SettingContract.Presenter provided = module.provideSettingPresenter(presenterProvider.get());
    // If the module returns null, this throws at injection time with the given message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that builds the factory from the module and the presenter provider.
   */
  public static Factory<SettingContract.Presenter> create(SettingModule module, Provider<SettingPresenter> presenterProvider) {
    return new SettingModule_ProvideSettingPresenterFactory(module, presenterProvider);
  }
}
