/*
 * Builds PenPresenter for Dagger. Each get takes a fresh target observable from its provider,
 * calls the constructor, and then runs member injection on the new object before returning it.
 */
package com.torbelor.model.ps.pen;

import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import rx.Observable;

public final class PenPresenter_Factory implements Factory<PenPresenter> {
  private final MembersInjector<PenPresenter> penPresenterMembersInjector;

  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider;

  public PenPresenter_Factory(
      MembersInjector<PenPresenter> penPresenterMembersInjector,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider) {
    this.penPresenterMembersInjector = penPresenterMembersInjector;
    this.targetObservableProvider = targetObservableProvider;
  }

  @Override
  public PenPresenter get() {
    // Members are injected only after construction, so injected members are not yet set inside the
    // constructor.
    return MembersInjectors.injectMembers(
        penPresenterMembersInjector, new PenPresenter(targetObservableProvider.get()));
  }

  /**
   * Static creator that only stores the injector and provider, so nothing is built until get is
   * called.
   */
  public static Factory<PenPresenter> create(
      MembersInjector<PenPresenter> penPresenterMembersInjector,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider) {
    return new PenPresenter_Factory(penPresenterMembersInjector, targetObservableProvider);
  }
}
