/*
 * Dagger factory that supplies the IImagePasteInitLocation binding: it takes an
 * ImagePasteRandomInitLocation from its provider and runs it through the module's provide method.
 * The module and provider are fixed at construction. Each get call asks the provider again, so
 * whether instances are shared depends on that provider.
 */
package com.torbelor.model.ps.imagepaste.module;

import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;
import com.torbelor.model.ps.imagepaste.impl.ImagePasteRandomInitLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImagePasteInitLocationModule_ProvideImagePasteInitLocationFactory implements Factory<IImagePasteInitLocation> {
  private final ImagePasteInitLocationModule module;
  private final Provider<ImagePasteRandomInitLocation> defaultImpProvider;

  public ImagePasteInitLocationModule_ProvideImagePasteInitLocationFactory(
      ImagePasteInitLocationModule module,
      Provider<ImagePasteRandomInitLocation> defaultImpProvider) {
    this.module = module;
    this.defaultImpProvider = defaultImpProvider;
  }

  @Override
  public IImagePasteInitLocation get() {
    // The module method receives the instance, but get returns the provider's object itself, after
    // checkNotNull rejects a null with the given message.
    ImagePasteRandomInitLocation location = defaultImpProvider.get();
    module.provideImagePasteInitLocation(location);
    return Preconditions.checkNotNull(location, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IImagePasteInitLocation> create(
      ImagePasteInitLocationModule module,
      Provider<ImagePasteRandomInitLocation> defaultImpProvider) {
    return new ImagePasteInitLocationModule_ProvideImagePasteInitLocationFactory(module, defaultImpProvider);
  }
}
