/*
 * Creates the JPEG generator from a frame processor and a file manager, both resolved on each
 * get().
 */
package com.torbelor.model.template.impl;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.template.TemplateFrameProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JpegTemplateLocalGenerator_Factory implements Factory<JpegTemplateLocalGenerator> {
  private final Provider<TemplateFrameProcessor> frameProcessorProvider;

  private final Provider<FileManager> managerProvider;

  public JpegTemplateLocalGenerator_Factory(
      Provider<TemplateFrameProcessor> frameProcessorProvider,
      Provider<FileManager> managerProvider) {
    this.frameProcessorProvider = frameProcessorProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public JpegTemplateLocalGenerator get() {
    // The frame processor passed in is built with the bound IItemProcessFilter, and that filter
    // decides which template items receive images.
    return new JpegTemplateLocalGenerator(frameProcessorProvider.get(), managerProvider.get());
  }

  public static Factory<JpegTemplateLocalGenerator> create(
      Provider<TemplateFrameProcessor> frameProcessorProvider,
      Provider<FileManager> managerProvider) {
    return new JpegTemplateLocalGenerator_Factory(frameProcessorProvider, managerProvider);
  }
}
