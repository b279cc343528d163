/*
 * Dagger factory returning a new BitmapFilter on every get, reached through one shared factory
 * instance.
 */
package com.torbelor.model.ps.imagefilter;

import dagger.internal.Factory;

public final class BitmapFilter_Factory implements Factory<BitmapFilter> {
  /**
   * The factory has no dependencies, so one static instance serves every caller of create.
   */
  private static final BitmapFilter_Factory INSTANCE = new BitmapFilter_Factory();

  @Override
  public BitmapFilter get() {
    return new BitmapFilter();
  }

  public static Factory<BitmapFilter> create() {
    return INSTANCE;
  }
}
