/*
 * Dagger factory that builds a new CancelAbleAdManager on every get() call and needs no
 * dependencies.
 */
package com.torbelor.psmaster.ads;

import dagger.internal.Factory;

public final class CancelAbleAdManager_Factory implements Factory<CancelAbleAdManager> {
  @Override
  public CancelAbleAdManager get() {
    return new CancelAbleAdManager();
  }

  private static final CancelAbleAdManager_Factory INSTANCE = new CancelAbleAdManager_Factory();
}
