/*
 * Supplies a File by calling ImageCropModule.provideFile, which takes no arguments, and throws a
 * NullPointerException with the given message if the module returns null. Nothing is cached, so
 * each get() calls the module again.
 */
package com.torbelor.model.image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

public final class ImageCropModule_ProvideFileFactory implements Factory<File> {
  private final ImageCropModule module;

  public ImageCropModule_ProvideFileFactory(ImageCropModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    return Preconditions.checkNotNull(
        module.provideFile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(ImageCropModule module) {
    return new ImageCropModule_ProvideFileFactory(module);
  }
}
