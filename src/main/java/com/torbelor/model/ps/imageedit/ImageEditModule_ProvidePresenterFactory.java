/*
 * Supplies ImageEditContract.Presenter to Dagger from an ImageEditPresenter provider, so a request
 * for the contract receives the concrete presenter.
 */
package com.torbelor.model.ps.imageedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditModule_ProvidePresenterFactory
    implements Factory<ImageEditContract.Presenter> {
  private final ImageEditModule module;
  private final Provider<ImageEditPresenter> presenterProvider;

  public ImageEditModule_ProvidePresenterFactory(
      ImageEditModule module, Provider<ImageEditPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<ImageEditContract.Presenter> create(
      ImageEditModule module, Provider<ImageEditPresenter> presenterProvider) {
    return new ImageEditModule_ProvidePresenterFactory(module, presenterProvider);
  }

  @Override
  public ImageEditContract.Presenter get() {
    // The provider's instance is passed to the module and that same instance is returned;
    // checkNotNull throws with the message if it is null.
    ImageEditPresenter presenter = presenterProvider.get();
    module.providePresenter(presenter);
    return Preconditions.checkNotNull(
        presenter,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
