/*
 * Produces a PastePicFactory on each get() by passing the Application from its provider to the
 * module's providePastePicFactory, then refusing a null result.
 */
package com.torbelor.model.template;

import android.app.Application;

import com.torbelor.model.ps.PastePicFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasteTemplateModule_ProvidePastePicFactoryFactory implements Factory<PastePicFactory> {
  private final PasteTemplateModule module;

  private final Provider<Application> applicationProvider;

  public PasteTemplateModule_ProvidePastePicFactoryFactory(
      PasteTemplateModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PastePicFactory get() {
    // The application is fetched on every call before the module runs. A null from the module
    // raises a NullPointerException with this message rather than reaching the presenter.
    return Preconditions.checkNotNull(
        module.providePastePicFactory(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PastePicFactory> create(
      PasteTemplateModule module, Provider<Application> applicationProvider) {
    return new PasteTemplateModule_ProvidePastePicFactoryFactory(module, applicationProvider);
  }
}
