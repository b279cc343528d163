/*
 * Dagger factory for the filter binding. Each get() pulls an implementation from the provider,
 * passes it through the module's provide method and rejects a null result.
 */
package com.torbelor.model.dagger.module;

import com.torbelor.model.ps.photofilter.ISmearPhotoFileFilter;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmearTargetModule_ProvideSmearPhotoFileFilterFactory implements Factory<ISmearPhotoFileFilter> {
  private final SmearTargetModule module;
  private final Provider<SmearPhotoFileFilterImpl> implProvider;

  public SmearTargetModule_ProvideSmearPhotoFileFilterFactory(SmearTargetModule module, Provider<SmearPhotoFileFilterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override public ISmearPhotoFileFilter get() {  
    // implProvider.get() runs on every call; any sharing comes from the activity scope that wraps
    // this factory, not from the factory itself.
    ISmearPhotoFileFilter provided = module.provideSmearPhotoFileFilter(implProvider.get());
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used to wire the factory into a component.
   */
  public static Factory<ISmearPhotoFileFilter> create(SmearTargetModule module, Provider<SmearPhotoFileFilterImpl> implProvider) {
    return new SmearTargetModule_ProvideSmearPhotoFileFilterFactory(module, implProvider);
  }
}
