/*
 * Hands out the module's item filter for the frame processor; each get() calls
 * provideProcessFilter again, which builds a new anonymous filter object.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateEditPageModule_ProvideProcessFilterFactory implements Factory<TemplateFrameProcessor.IItemProcessFilter> {
  private final TemplateEditPageModule module;

  public TemplateEditPageModule_ProvideProcessFilterFactory(
      TemplateEditPageModule module) {
    this.module = module;
  }

  @Override
  public TemplateFrameProcessor.IItemProcessFilter get() {
    // A null from the module becomes a NullPointerException here instead of a null dependency
    // inside the processor.
    return Preconditions.checkNotNull(
        module.provideProcessFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TemplateFrameProcessor.IItemProcessFilter> create(
      TemplateEditPageModule module) {
    return new TemplateEditPageModule_ProvideProcessFilterFactory(module);
  }
}
