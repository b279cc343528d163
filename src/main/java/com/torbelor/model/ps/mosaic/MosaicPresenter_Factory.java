/*
 * Dagger Factory for MosaicPresenter. It constructs the presenter with an Observable of bitmap
 * cache targets and an IBitmapMosaic, then runs the members injector so injected fields are set
 * before the instance is returned. Every get() builds a new presenter; any sharing is up to the
 * component using the factory.
 */
package com.torbelor.model.ps.mosaic;

import com.torbelor.model.image.IBitmapMosaic;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import rx.Observable;

public final class MosaicPresenter_Factory implements Factory<MosaicPresenter> {
  private final MembersInjector<MosaicPresenter> mosaicPresenterMembersInjector;

  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>>
      targetObservableProvider;

  private final Provider<IBitmapMosaic> bitmapMosaicProvider;

  public MosaicPresenter_Factory(
      MembersInjector<MosaicPresenter> mosaicPresenterMembersInjector,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<IBitmapMosaic> bitmapMosaicProvider) {
    this.mosaicPresenterMembersInjector = mosaicPresenterMembersInjector;
    this.targetObservableProvider = targetObservableProvider;
    this.bitmapMosaicProvider = bitmapMosaicProvider;
  }

  @Override
  public MosaicPresenter get() {
    // Constructor arguments are supplied first and fields are injected after, so the constructor
    // must not rely on injected fields.
    return MembersInjectors.injectMembers(
        mosaicPresenterMembersInjector,
        new MosaicPresenter(targetObservableProvider.get(), bitmapMosaicProvider.get()));
  }

  public static Factory<MosaicPresenter> create(
      MembersInjector<MosaicPresenter> mosaicPresenterMembersInjector,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<IBitmapMosaic> bitmapMosaicProvider) {
    return new MosaicPresenter_Factory(
        mosaicPresenterMembersInjector, targetObservableProvider, bitmapMosaicProvider);
  }
}
