/*
 * Dagger factory that supplies the template center data source by taking a
 * TemplateCenterDataSourceImpl from the provider and returning it as ITemplateCenterDataSource
 * after a null check.
 */
package com.torbelor.model.template;

import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasteTemplateModule_ProvideTemplateServiceFactory
    implements Factory<ITemplateCenterDataSource> {
  private final PasteTemplateModule module;
  private final Provider<TemplateCenterDataSourceImpl> implProvider;

  public PasteTemplateModule_ProvideTemplateServiceFactory(
      PasteTemplateModule module, Provider<TemplateCenterDataSourceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ITemplateCenterDataSource get() {
    TemplateCenterDataSourceImpl impl = implProvider.get();
    // Called for its effect only; the provider's object, not this return value, is what gets
    // handed out.
    module.provideTemplateService(impl);
    Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    // The cast requires the implementation object to implement ITemplateCenterDataSource;
    // otherwise a ClassCastException is thrown here.
    return (ITemplateCenterDataSource) impl;
  }

  public static Factory<ITemplateCenterDataSource> create(
      PasteTemplateModule module, Provider<TemplateCenterDataSourceImpl> implProvider) {
    return new PasteTemplateModule_ProvideTemplateServiceFactory(module, implProvider);
  }
}
