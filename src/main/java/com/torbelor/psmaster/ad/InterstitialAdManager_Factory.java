/*
 * Single-constant enum factory: each get call builds a new InterstitialAdManager, and create
 * returns the shared INSTANCE.
 */
package com.torbelor.psmaster.ad;

import dagger.internal.Factory;

public enum InterstitialAdManager_Factory implements Factory<InterstitialAdManager> {
  INSTANCE;

  @Override
  public InterstitialAdManager get() {
    return new InterstitialAdManager();
  }

  public static Factory<InterstitialAdManager> create() {
    return INSTANCE;
  }
}
