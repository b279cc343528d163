/*
 * Dependency-free Dagger factory kept as a single enum constant; each get returns a new AppConfig.
 */
package com.torbelor.model;

import dagger.internal.Factory;

public enum AppConfig_Factory implements Factory<AppConfig> {
  INSTANCE;

  @Override
  public AppConfig get() {
    return new AppConfig();
  }

  public static Factory<AppConfig> create() {
    return INSTANCE;
  }
}
