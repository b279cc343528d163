/*
 * Dagger member injector that sets InpaintActivity's targetObservable field from a provider.
 */
package com.torbelor.psmaster.smearphoto.inpaint;

import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class InpaintActivity_MembersInjector implements MembersInjector<InpaintActivity> {
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider;

  public InpaintActivity_MembersInjector(
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider) {
    this.targetObservableProvider = targetObservableProvider;
  }

  public static MembersInjector<InpaintActivity> create(
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider) {
    return new InpaintActivity_MembersInjector(targetObservableProvider);
  }

  @Override
  public void injectMembers(InpaintActivity instance) {
    // A null activity is rejected with NullPointerException before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on every injection, so whether the same observable is reused depends
    // on how that provider is scoped.
    instance.targetObservable = targetObservableProvider.get();
  }
}
