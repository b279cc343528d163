/*
 * Dagger Factory that supplies an IRecentFacePaste. It feeds a RecentFacePasteSPImpl from its
 * provider into FacePasteModule.provideRecentFacePaste.
 */
package com.torbelor.model.ps.facepaste;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacePasteModule_ProvideRecentFacePasteFactory implements Factory<IRecentFacePaste> {
  private final FacePasteModule module;

  private final Provider<RecentFacePasteSPImpl> implProvider;

  public FacePasteModule_ProvideRecentFacePasteFactory(FacePasteModule module, Provider<RecentFacePasteSPImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public IRecentFacePaste get() {
    // Each call goes through the provider and the module again. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRecentFacePaste(implProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<IRecentFacePaste> create(FacePasteModule module, Provider<RecentFacePasteSPImpl> implProvider) {
    return new FacePasteModule_ProvideRecentFacePasteFactory(module, implProvider);
  }
}
