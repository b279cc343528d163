/*
 * Turns the module's providePresenter into a factory. It keeps the module plus five providers, and
 * on each get() it reads the application, generator, API service, download manager and file
 * manager in that order. It passes them to the module and checks that the result is not null. The
 * face image file never passes through this factory; the module supplies it from its own field.
 */
package com.torbelor.model.template;

import android.app.Application;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalFaceTemplatePresenterModule_ProvidePresenterFactory implements Factory<LocalFaceTemplateContract.Presenter> {
  /**
   * The module instance carries the face image file, so factories built with different modules
   * give presenters different files.
   */
  private final LocalFaceTemplatePresenterModule module;
  private final Provider<Application> applicationProvider;

  private final Provider<ITemplateLocalGenerator> generatorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  public LocalFaceTemplatePresenterModule_ProvidePresenterFactory(
      LocalFaceTemplatePresenterModule module,
      Provider<Application> applicationProvider,
      Provider<ITemplateLocalGenerator> generatorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.generatorProvider = generatorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public LocalFaceTemplateContract.Presenter get() {
    // The argument order must match the module method's parameter list. Each get() builds a new
    // presenter unless the caller caches the output, and a null return throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(applicationProvider.get(), generatorProvider.get(), apiServiceProvider.get(), downloadManagerProvider.get(), fileManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalFaceTemplateContract.Presenter> create(
      LocalFaceTemplatePresenterModule module,
      Provider<Application> applicationProvider,
      Provider<ITemplateLocalGenerator> generatorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider) {
    // Wraps the same arguments as the constructor, so callers can get a Factory without naming
    // this class.
    return new LocalFaceTemplatePresenterModule_ProvidePresenterFactory(module, applicationProvider, generatorProvider, apiServiceProvider, downloadManagerProvider, fileManagerProvider);
  }
}
