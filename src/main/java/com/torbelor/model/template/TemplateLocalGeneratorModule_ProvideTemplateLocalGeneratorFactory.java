/*
 * Resolves the ITemplateLocalGenerator binding. get() fetches a TemplateLocalGeneratorImpl from
 * its provider and passes it through the module method, which returns it unchanged.
 */
package com.torbelor.model.template;

import com.torbelor.model.template.impl.TemplateLocalGeneratorImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateLocalGeneratorModule_ProvideTemplateLocalGeneratorFactory implements Factory<ITemplateLocalGenerator> {
  private final TemplateLocalGeneratorModule module;
  private final Provider<TemplateLocalGeneratorImpl> generatorProvider;

  public TemplateLocalGeneratorModule_ProvideTemplateLocalGeneratorFactory(
      TemplateLocalGeneratorModule module,
      Provider<TemplateLocalGeneratorImpl> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ITemplateLocalGenerator get() {
    // A null result fails fast here with a NullPointerException carrying this message. This class
    // caches nothing, so each call asks the provider again.
    return Preconditions.checkNotNull(
        module.provideTemplateLocalGenerator(generatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITemplateLocalGenerator> create(
      TemplateLocalGeneratorModule module,
      Provider<TemplateLocalGeneratorImpl> generatorProvider) {
    return new TemplateLocalGeneratorModule_ProvideTemplateLocalGeneratorFactory(module, generatorProvider);
  }
}
