/*
 * Creates TemplateLocalGeneratorImpl with both a GIF and a JPEG generator, each taken from its
 * provider.
 */
package com.torbelor.model.template.impl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TemplateLocalGeneratorImpl_Factory implements Factory<TemplateLocalGeneratorImpl> {
  private final Provider<GifTemplateLocalGenerator> gifGeneratorProvider;

  private final Provider<JpegTemplateLocalGenerator> jpegGeneratorProvider;

  public TemplateLocalGeneratorImpl_Factory(
      Provider<GifTemplateLocalGenerator> gifGeneratorProvider,
      Provider<JpegTemplateLocalGenerator> jpegGeneratorProvider) {
    this.gifGeneratorProvider = gifGeneratorProvider;
    this.jpegGeneratorProvider = jpegGeneratorProvider;
  }

  @Override
  public TemplateLocalGeneratorImpl get() {
    // Both generators are fetched on every get(), even though each generate call then uses only
    // one of them.
    return new TemplateLocalGeneratorImpl(gifGeneratorProvider.get(), jpegGeneratorProvider.get());
  }

  public static Factory<TemplateLocalGeneratorImpl> create(
      Provider<GifTemplateLocalGenerator> gifGeneratorProvider,
      Provider<JpegTemplateLocalGenerator> jpegGeneratorProvider) {
    return new TemplateLocalGeneratorImpl_Factory(gifGeneratorProvider, jpegGeneratorProvider);
  }
}
