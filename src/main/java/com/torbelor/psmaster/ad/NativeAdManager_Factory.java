/*
 * Builds NativeAdManager for the dependency graph. It uses the no-argument constructor, then fills
 * the application field through the members injector, so each get returns a new, fully injected
 * instance.
 */
package com.torbelor.psmaster.ad;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NativeAdManager_Factory implements Factory<NativeAdManager> {
  private final MembersInjector<NativeAdManager> nativeAdManagerMembersInjector;

  public NativeAdManager_Factory(MembersInjector<NativeAdManager> nativeAdManagerMembersInjector) {
    this.nativeAdManagerMembersInjector = nativeAdManagerMembersInjector;
  }

  @Override
  public NativeAdManager get() {
    // injectMembers runs the injector on the new object and returns that object.
    return MembersInjectors.injectMembers(nativeAdManagerMembersInjector, new NativeAdManager());
  }

  public static Factory<NativeAdManager> create(
      MembersInjector<NativeAdManager> nativeAdManagerMembersInjector) {
    return new NativeAdManager_Factory(nativeAdManagerMembersInjector);
  }
}
