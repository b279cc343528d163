/*
 * Exposes the template id stored in a PasteTemplateModule as a Long binding, returning the
 * module's value unchanged on each get().
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasteTemplateModule_ProvideTemplateIdFactory implements Factory<Long> {
  private final PasteTemplateModule module;

  public PasteTemplateModule_ProvideTemplateIdFactory(PasteTemplateModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    // If the module was built with a null id, this throws instead of returning null.
    return Preconditions.checkNotNull(
        module.provideTemplateId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(PasteTemplateModule module) {
    return new PasteTemplateModule_ProvideTemplateIdFactory(module);
  }
}
