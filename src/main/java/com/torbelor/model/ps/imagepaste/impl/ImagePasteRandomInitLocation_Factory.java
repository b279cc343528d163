/*
 * Stateless Dagger Factory held as a single enum constant. Each get() returns a new
 * ImagePasteRandomInitLocation, and create returns that constant.
 */
package com.torbelor.model.ps.imagepaste.impl;

import dagger.internal.Factory;

public enum ImagePasteRandomInitLocation_Factory implements Factory<ImagePasteRandomInitLocation> {
  INSTANCE;

  @Override
  public ImagePasteRandomInitLocation get() {
    return new ImagePasteRandomInitLocation();
  }

  public static Factory<ImagePasteRandomInitLocation> create() {
    return INSTANCE;
  }
}
