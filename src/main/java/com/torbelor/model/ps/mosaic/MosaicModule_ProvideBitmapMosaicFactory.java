/*
 * Dagger factory for the IBitmapMosaic binding: each get takes a BitmapMosaicJava from the
 * injected provider, hands it to MosaicModule.provideBitmapMosaic and returns that same object.
 */
package com.torbelor.model.ps.mosaic;

import com.torbelor.model.image.BitmapMosaicJava;
import com.torbelor.model.image.IBitmapMosaic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MosaicModule_ProvideBitmapMosaicFactory implements Factory<IBitmapMosaic> {
  private final MosaicModule module;
  private final Provider<BitmapMosaicJava> bitmapMosaicProvider;

  public MosaicModule_ProvideBitmapMosaicFactory(MosaicModule module,
      Provider<BitmapMosaicJava> bitmapMosaicProvider) {
    this.module = module;
    this.bitmapMosaicProvider = bitmapMosaicProvider;
  }

  @Override
  public IBitmapMosaic get() {
    BitmapMosaicJava bitmapMosaic = bitmapMosaicProvider.get();
    module.provideBitmapMosaic(bitmapMosaic);
    // checkNotNull fails with the given message when the provider yields null. Otherwise the
    // result is the provider's instance, whatever the module method returns.
    return Preconditions.checkNotNull(bitmapMosaic, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBitmapMosaic> create(MosaicModule module,
      Provider<BitmapMosaicJava> bitmapMosaicProvider) {
    return new MosaicModule_ProvideBitmapMosaicFactory(module, bitmapMosaicProvider);
  }
}
