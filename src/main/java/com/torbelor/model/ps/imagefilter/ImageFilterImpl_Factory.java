/*
 * Dagger factory that builds a new ImageFilterImpl on every get from the current Application,
 * BitmapFilter and FileManager providers.
 */
package com.torbelor.model.ps.imagefilter;

import android.app.Application;

import com.torbelor.model.file.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageFilterImpl_Factory implements Factory<ImageFilterImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<BitmapFilter> bitmapFilterProvider;

  private final Provider<FileManager> fileManagerProvider;

  public ImageFilterImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<BitmapFilter> bitmapFilterProvider,
      Provider<FileManager> fileManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.bitmapFilterProvider = bitmapFilterProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Resolves all three providers again per call and passes them in constructor order; no instance
   * is kept.
   */
  @Override
  public ImageFilterImpl get() {
    return new ImageFilterImpl(
        applicationProvider.get(), bitmapFilterProvider.get(), fileManagerProvider.get());
  }

  /**
   * Static entry point the component uses; it only wraps the providers, so nothing is resolved
   * until get.
   */
  public static Factory<ImageFilterImpl> create(
      Provider<Application> applicationProvider,
      Provider<BitmapFilter> bitmapFilterProvider,
      Provider<FileManager> fileManagerProvider) {
    return new ImageFilterImpl_Factory(applicationProvider, bitmapFilterProvider, fileManagerProvider);
  }
}
