/*
 * Dagger factory for the center presenter binding: each get takes a TemplateCenterPresenter from
 * its provider and returns it through the module's providePresenter.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateCenterModule_ProvidePresenterFactory implements Factory<TemplateCenterContract.Presenter> {
  private final TemplateCenterModule module;
  private final Provider<TemplateCenterPresenter> presenterProvider;

  public TemplateCenterModule_ProvidePresenterFactory(
      TemplateCenterModule module,
      Provider<TemplateCenterPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TemplateCenterContract.Presenter get() {
    // A null from the module throws NullPointerException with this message, as the binding is not
    // nullable.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component; it forwards to the constructor.
   */
  public static Factory<TemplateCenterContract.Presenter> create(
      TemplateCenterModule module,
      Provider<TemplateCenterPresenter> presenterProvider) {
    return new TemplateCenterModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
