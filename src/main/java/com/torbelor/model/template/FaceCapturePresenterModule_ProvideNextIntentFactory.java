/*
 * Dagger factory for INextIntent that forwards each get to the module's provideNextIntent.
 */
package com.torbelor.model.template;

import com.torbelor.model.imagepicker.INextIntent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FaceCapturePresenterModule_ProvideNextIntentFactory implements Factory<INextIntent> {
  private final FaceCapturePresenterModule module;

  public FaceCapturePresenterModule_ProvideNextIntentFactory(
      FaceCapturePresenterModule module) {
    this.module = module;
  }

  @Override
  public INextIntent get() {
    // No null check is applied here, so whatever the module returns, null included, is passed
    // through.
    return module.provideNextIntent();
  }

  public static Factory<INextIntent> create(
      FaceCapturePresenterModule module) {
    return new FaceCapturePresenterModule_ProvideNextIntentFactory(module);
  }
}
