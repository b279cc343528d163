/*
 * Creates TemplateEditPagePresenter instances for Dagger. Every get() asks each of the five
 * providers for a value in constructor order: template id, data source, generator, download
 * manager and file manager. It builds a new presenter from them and then applies the members
 * injector to it before returning.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.file.FileManager;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TemplateEditPagePresenter_Factory implements Factory<TemplateEditPagePresenter> {
  private final MembersInjector<TemplateEditPagePresenter> membersInjector;

  /**
   * Yields the boxed template id; the presenter constructor unboxes it into a long, so a null from
   * this provider would throw a NullPointerException there.
   */
  private final Provider<Long> templateIdProvider;

  private final Provider<ITemplateCenterDataSource> dataSourceProvider;

  private final Provider<ITemplateLocalGenerator> generatorProvider;

  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  public TemplateEditPagePresenter_Factory(
      MembersInjector<TemplateEditPagePresenter> membersInjector,
      Provider<Long> templateIdProvider,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<ITemplateLocalGenerator> generatorProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider) {
    this.membersInjector = membersInjector;
    this.templateIdProvider = templateIdProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.generatorProvider = generatorProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public TemplateEditPagePresenter get() {
    // All five providers are queried on every call, and member injection runs only after the
    // constructor has stored the dependencies.
    return MembersInjectors.injectMembers(
        membersInjector, new TemplateEditPagePresenter(templateIdProvider.get(), dataSourceProvider.get(), generatorProvider.get(), downloadManagerProvider.get(), fileManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor; no provider is read until get() is called.
   */
  public static Factory<TemplateEditPagePresenter> create(
      MembersInjector<TemplateEditPagePresenter> membersInjector,
      Provider<Long> templateIdProvider,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<ITemplateLocalGenerator> generatorProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider) {
    return new TemplateEditPagePresenter_Factory(membersInjector, templateIdProvider, dataSourceProvider, generatorProvider, downloadManagerProvider, fileManagerProvider);
  }
}
