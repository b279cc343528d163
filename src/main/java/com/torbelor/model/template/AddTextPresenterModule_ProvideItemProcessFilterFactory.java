/*
 * Dagger factory exposing the module's item filter. Each get calls provideItemProcessFilter, which
 * builds a new filter object, and checks that it is non-null.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddTextPresenterModule_ProvideItemProcessFilterFactory implements Factory<TemplateFrameProcessor.IItemProcessFilter> {
  private final AddTextPresenterModule module;

  public AddTextPresenterModule_ProvideItemProcessFilterFactory(
      AddTextPresenterModule module) {
    this.module = module;
  }

  @Override
  public TemplateFrameProcessor.IItemProcessFilter get() {
    return Preconditions.checkNotNull(
        module.provideItemProcessFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module, so no filter exists until get is called.
   */
  public static Factory<TemplateFrameProcessor.IItemProcessFilter> create(
      AddTextPresenterModule module) {
    return new AddTextPresenterModule_ProvideItemProcessFilterFactory(module);
  }
}
