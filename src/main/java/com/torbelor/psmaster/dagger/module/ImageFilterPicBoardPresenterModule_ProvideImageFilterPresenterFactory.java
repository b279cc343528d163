/*
 * Supplies the filter presenter: each get() call resolves both providers, hands the values to the
 * module method and rejects a null result. The factory keeps no instance, so each get() call runs
 * the module method again and builds a new ImageFilterPresenter. Any single-instance reuse has to
 * come from whatever holds this factory.
 */
package com.torbelor.psmaster.dagger.module;

import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.imagefilter.ImageFilterImpl;
import com.torbelor.psmaster.smearphoto.ImageFilterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class ImageFilterPicBoardPresenterModule_ProvideImageFilterPresenterFactory
    implements Factory<ImageFilterContract.Presenter> {
  private final ImageFilterPicBoardPresenterModule module;

  /**
   * Kept as a Provider, so the observable is resolved only when get() runs, never in the
   * constructor.
   */
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider;

  private final Provider<ImageFilterImpl> imageFilterProvider;

  public ImageFilterPicBoardPresenterModule_ProvideImageFilterPresenterFactory(
      ImageFilterPicBoardPresenterModule module,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<ImageFilterImpl> imageFilterProvider) {
    this.module = module;
    this.targetObservableProvider = targetObservableProvider;
    this.imageFilterProvider = imageFilterProvider;
  }

  @Override
  public ImageFilterContract.Presenter get() {
    // The target observable is resolved before the filter, left to right; if either provider
    // throws, the module method does not run. A null presenter causes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideImageFilterPresenter(targetObservableProvider.get(), imageFilterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<ImageFilterContract.Presenter> create(
      ImageFilterPicBoardPresenterModule module,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<ImageFilterImpl> imageFilterProvider) {
    return new ImageFilterPicBoardPresenterModule_ProvideImageFilterPresenterFactory(
        module, targetObservableProvider, imageFilterProvider);
  }
}
