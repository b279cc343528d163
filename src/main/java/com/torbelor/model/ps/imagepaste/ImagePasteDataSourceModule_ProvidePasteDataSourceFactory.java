/*
 * Dagger Factory for IImagePasteDataSource that holds the module and four providers. On each get()
 * it takes an Application, an ApiService, a LocalPasteImageManager and a SharedPrefsWrapperFactory
 * and passes them to providePasteDataSource. The module method constructs new objects, so every
 * get() yields a new delegate and cache chain; sharing across calls depends on the component using
 * it.
 */
package com.torbelor.model.ps.imagepaste;

import android.app.Application;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImagePasteDataSourceModule_ProvidePasteDataSourceFactory
    implements Factory<IImagePasteDataSource> {
  private final ImagePasteDataSourceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LocalPasteImageManager> imageManagerProvider;

  private final Provider<SharedPrefsWrapperFactory> prefsWrapperFactoryProvider;

  public ImagePasteDataSourceModule_ProvidePasteDataSourceFactory(
      ImagePasteDataSourceModule module,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LocalPasteImageManager> imageManagerProvider,
      Provider<SharedPrefsWrapperFactory> prefsWrapperFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.prefsWrapperFactoryProvider = prefsWrapperFactoryProvider;
  }

  @Override
  public IImagePasteDataSource get() {
    // Providers are called in argument order (application, API service, image manager, preferences
    // factory), so any that build lazily do so in that order. A null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePasteDataSource(applicationProvider.get(), apiServiceProvider.get(),
            imageManagerProvider.get(), prefsWrapperFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that takes the same arguments as the constructor.
   */
  public static Factory<IImagePasteDataSource> create(
      ImagePasteDataSourceModule module,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LocalPasteImageManager> imageManagerProvider,
      Provider<SharedPrefsWrapperFactory> prefsWrapperFactoryProvider) {
    return new ImagePasteDataSourceModule_ProvidePasteDataSourceFactory(module,
        applicationProvider, apiServiceProvider, imageManagerProvider,
        prefsWrapperFactoryProvider);
  }
}
