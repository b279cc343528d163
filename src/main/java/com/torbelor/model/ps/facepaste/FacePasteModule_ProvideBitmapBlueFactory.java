/*
 * Dagger Factory that supplies an IBitmapBlur. It passes a BitmapBlurRs from its provider into
 * FacePasteModule.provideBitmapBlue.
 */
package com.torbelor.model.ps.facepaste;

import com.torbelor.model.image.BitmapBlurRs;
import com.torbelor.model.image.IBitmapBlur;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacePasteModule_ProvideBitmapBlueFactory implements Factory<IBitmapBlur> {
  private final FacePasteModule module;

  private final Provider<BitmapBlurRs> bitmapBlurProvider;

  public FacePasteModule_ProvideBitmapBlueFactory(FacePasteModule module, Provider<BitmapBlurRs> bitmapBlurProvider) {
    this.module = module;
    this.bitmapBlurProvider = bitmapBlurProvider;
  }

  @Override
  public IBitmapBlur get() {
    // No caching here: each call asks the provider again and reruns the module method. A null
    // result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBitmapBlue(bitmapBlurProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<IBitmapBlur> create(FacePasteModule module, Provider<BitmapBlurRs> bitmapBlurProvider) {
    return new FacePasteModule_ProvideBitmapBlueFactory(module, bitmapBlurProvider);
  }
}
