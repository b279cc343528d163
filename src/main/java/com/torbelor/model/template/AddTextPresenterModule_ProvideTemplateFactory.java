/*
 * Dagger factory exposing the module's stored Template. get forwards to provideTemplate and throws
 * NullPointerException if that template is null.
 */
package com.torbelor.model.template;

import com.torbelor.model.template.model.Template;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddTextPresenterModule_ProvideTemplateFactory implements Factory<Template> {
  private final AddTextPresenterModule module;

  public AddTextPresenterModule_ProvideTemplateFactory(
      AddTextPresenterModule module) {
    this.module = module;
  }

  @Override
  public Template get() {
    return Preconditions.checkNotNull(
        module.provideTemplate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module, so the null check runs on each get, not at wiring time.
   */
  public static Factory<Template> create(
      AddTextPresenterModule module) {
    return new AddTextPresenterModule_ProvideTemplateFactory(module);
  }
}
