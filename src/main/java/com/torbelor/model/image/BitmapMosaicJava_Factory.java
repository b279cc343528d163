/*
 * Hands out one shared factory instance, since it needs no dependencies, while each get() still
 * builds a new BitmapMosaicJava.
 */
package com.torbelor.model.image;

import dagger.internal.Factory;

public final class BitmapMosaicJava_Factory implements Factory<BitmapMosaicJava> {
  private static final BitmapMosaicJava_Factory INSTANCE = new BitmapMosaicJava_Factory();

  @Override
  public BitmapMosaicJava get() {
    return new BitmapMosaicJava();
  }

  public static Factory<BitmapMosaicJava> create() {
    return INSTANCE;
  }
}
