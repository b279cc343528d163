/*
 * Exposes the template id held by the edit page module as a Long binding.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateEditPageModule_ProvideTemplateIdFactory implements Factory<Long> {
  private final TemplateEditPageModule module;

  public TemplateEditPageModule_ProvideTemplateIdFactory(
      TemplateEditPageModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    // The module stores a boxed Long, so a null id passed to its constructor fails here instead of
    // reaching the presenter, whose constructor unboxes it into a long.
    return Preconditions.checkNotNull(
        module.provideTemplateId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(
      TemplateEditPageModule module) {
    return new TemplateEditPageModule_ProvideTemplateIdFactory(module);
  }
}
