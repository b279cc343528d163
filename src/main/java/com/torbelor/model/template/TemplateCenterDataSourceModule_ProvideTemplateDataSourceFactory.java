/*
 * Dagger factory for the data source binding: each get obtains the implementation from its
 * provider, passes it through the module's provides method and returns it.
 */
package com.torbelor.model.template;

import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateCenterDataSourceModule_ProvideTemplateDataSourceFactory implements Factory<ITemplateCenterDataSource> {
  private final TemplateCenterDataSourceModule module;
  private final Provider<TemplateCenterDataSourceImpl> dataSourceProvider;

  public TemplateCenterDataSourceModule_ProvideTemplateDataSourceFactory(
      TemplateCenterDataSourceModule module,
      Provider<TemplateCenterDataSourceImpl> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ITemplateCenterDataSource get() {
    // Throws NullPointerException with this message if the module hands back null, since the
    // binding is not nullable.
    return Preconditions.checkNotNull(
        module.provideTemplateDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component; equivalent to calling the constructor.
   */
  public static Factory<ITemplateCenterDataSource> create(
      TemplateCenterDataSourceModule module,
      Provider<TemplateCenterDataSourceImpl> dataSourceProvider) {
    return new TemplateCenterDataSourceModule_ProvideTemplateDataSourceFactory(module, dataSourceProvider);
  }
}
