/*
 * Dagger factory for the item presenter binding: each get takes a TemplateCenterItemPresenter from
 * its provider and returns it through the module's providePresenter.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateCenterItemModule_ProvidePresenterFactory implements Factory<TemplateCenterItemContract.Presenter> {
  private final TemplateCenterItemModule module;
  private final Provider<TemplateCenterItemPresenter> presenterProvider;

  public TemplateCenterItemModule_ProvidePresenterFactory(
      TemplateCenterItemModule module,
      Provider<TemplateCenterItemPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TemplateCenterItemContract.Presenter get() {
    // A null result from the module throws NullPointerException with this message, since the
    // binding is not nullable.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component; it forwards to the constructor.
   */
  public static Factory<TemplateCenterItemContract.Presenter> create(
      TemplateCenterItemModule module,
      Provider<TemplateCenterItemPresenter> presenterProvider) {
    return new TemplateCenterItemModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
