/*
 * Stateless factory shared as one static instance. create returns that instance, while each get
 * constructs a new filter.
 */
package com.torbelor.model.ps.photofilter;

import dagger.internal.Factory;

public final class SmearPhotoFileFilterImpl_Factory implements Factory<SmearPhotoFileFilterImpl> {
  private static final SmearPhotoFileFilterImpl_Factory INSTANCE = new SmearPhotoFileFilterImpl_Factory();

  @Override
  public SmearPhotoFileFilterImpl get() {
    return new SmearPhotoFileFilterImpl();
  }

  public static Factory<SmearPhotoFileFilterImpl> create() {
    return INSTANCE;
  }
}
