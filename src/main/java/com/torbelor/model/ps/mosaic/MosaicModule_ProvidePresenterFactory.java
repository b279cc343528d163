/*
 * Dagger factory for the MosaicContract.Presenter binding: get takes a MosaicPresenter from the
 * provider, passes it to MosaicModule.providePresenter and returns that presenter.
 */
package com.torbelor.model.ps.mosaic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MosaicModule_ProvidePresenterFactory implements Factory<MosaicContract.Presenter> {
  private final MosaicModule module;
  private final Provider<MosaicPresenter> mMosaicPresenterProvider;

  public MosaicModule_ProvidePresenterFactory(MosaicModule module,
      Provider<MosaicPresenter> mMosaicPresenterProvider) {
    this.module = module;
    this.mMosaicPresenterProvider = mMosaicPresenterProvider;
  }

  @Override
  public MosaicContract.Presenter get() {
    // Each get asks the provider again, so whether callers share one presenter depends on the
    // provider's scope. A null result makes checkNotNull fail with its message.
    MosaicPresenter presenter = mMosaicPresenterProvider.get();
    module.providePresenter(presenter);
    return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MosaicContract.Presenter> create(MosaicModule module,
      Provider<MosaicPresenter> mMosaicPresenterProvider) {
    return new MosaicModule_ProvidePresenterFactory(module, mMosaicPresenterProvider);
  }
}
