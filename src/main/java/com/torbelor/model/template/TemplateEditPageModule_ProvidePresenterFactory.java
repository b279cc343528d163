/*
 * Supplies the edit page's Presenter binding by fetching a TemplateEditPagePresenter from its
 * provider and passing it through the module's providePresenter method.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateEditPageModule_ProvidePresenterFactory implements Factory<TemplateEditPageContract.Presenter> {
  private final TemplateEditPageModule module;
  private final Provider<TemplateEditPagePresenter> presenterProvider;

  public TemplateEditPageModule_ProvidePresenterFactory(
      TemplateEditPageModule module,
      Provider<TemplateEditPagePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TemplateEditPageContract.Presenter get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null. The
    // shown module returns its argument unchanged, so null can arise only if the presenter
    // provider yields null.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TemplateEditPageContract.Presenter> create(
      TemplateEditPageModule module,
      Provider<TemplateEditPagePresenter> presenterProvider) {
    return new TemplateEditPageModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
