/*
 * Dagger Factory that builds a LocalPasteImageDBHelper by calling the module with the Application
 * from its provider. Each get() creates a new helper, so any reuse has to come from outside this
 * class.
 */
package com.torbelor.model.ps.imagepaste;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImagePasteDataSourceModule_ProvideLocalPasteImageDBHelperFactory
    implements Factory<LocalPasteImageDBHelper> {
  private final ImagePasteDataSourceModule module;

  private final Provider<Application> applicationProvider;

  public ImagePasteDataSourceModule_ProvideLocalPasteImageDBHelperFactory(
      ImagePasteDataSourceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalPasteImageDBHelper get() {
    // A null from the module method fails here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLocalPasteImageDBHelper(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalPasteImageDBHelper> create(
      ImagePasteDataSourceModule module, Provider<Application> applicationProvider) {
    return new ImagePasteDataSourceModule_ProvideLocalPasteImageDBHelperFactory(
        module, applicationProvider);
  }
}
