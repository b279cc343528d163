/*
 * Supplies the Application held by ApplicationModule to the object graph, calling
 * module.provideApplication() on every get() and rejecting a null result.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContextFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // checkNotNull throws a NullPointerException with this message if provideApplication returns
    // null, so callers never receive null from here.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }
}
