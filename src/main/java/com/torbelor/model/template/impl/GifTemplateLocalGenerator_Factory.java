/*
 * Supplies GifTemplateLocalGenerator instances for dependency injection by taking a frame
 * processor, a file manager and the application from three providers. Each get() asks every
 * provider again and builds a new generator, so any sharing of those objects depends on how the
 * providers are scoped.
 */
package com.torbelor.model.template.impl;

import android.app.Application;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.template.TemplateFrameProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GifTemplateLocalGenerator_Factory implements Factory<GifTemplateLocalGenerator> {
  private final Provider<TemplateFrameProcessor> frameProcessorProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<Application> applicationProvider;

  public GifTemplateLocalGenerator_Factory(
      Provider<TemplateFrameProcessor> frameProcessorProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<Application> applicationProvider) {
    this.frameProcessorProvider = frameProcessorProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GifTemplateLocalGenerator get() {
    return new GifTemplateLocalGenerator(frameProcessorProvider.get(), fileManagerProvider.get(), applicationProvider.get());
  }

  /**
   * This only wraps the three providers; nothing is resolved until get() is called.
   */
  public static Factory<GifTemplateLocalGenerator> create(
      Provider<TemplateFrameProcessor> frameProcessorProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<Application> applicationProvider) {
    return new GifTemplateLocalGenerator_Factory(frameProcessorProvider, fileManagerProvider, applicationProvider);
  }
}
