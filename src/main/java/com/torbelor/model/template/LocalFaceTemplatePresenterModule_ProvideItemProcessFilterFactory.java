/*
 * Delegates each get() to the module's provideItemProcessFilter, which builds a new anonymous
 * filter object every time. It rejects a null result.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalFaceTemplatePresenterModule_ProvideItemProcessFilterFactory implements Factory<TemplateFrameProcessor.IItemProcessFilter> {
  private final LocalFaceTemplatePresenterModule module;

  public LocalFaceTemplatePresenterModule_ProvideItemProcessFilterFactory(
      LocalFaceTemplatePresenterModule module) {
    this.module = module;
  }

  @Override
  public TemplateFrameProcessor.IItemProcessFilter get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, instead of handing null to dependents.
    return Preconditions.checkNotNull(
        module.provideItemProcessFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TemplateFrameProcessor.IItemProcessFilter> create(
      LocalFaceTemplatePresenterModule module) {
    return new LocalFaceTemplatePresenterModule_ProvideItemProcessFilterFactory(module);
  }
}
