/*
 * Fills ImageCropActivity's package-visible presenterObservable field from its provider. A null
 * activity throws a NullPointerException before any lookup. Otherwise each call asks the provider
 * afresh, so the activity gets whatever observable the crop component supplies for that injection.
 */
package com.torbelor.psmaster.image;

import com.torbelor.model.image.ImageCropPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class ImageCropActivity_MembersInjector implements MembersInjector<ImageCropActivity> {
  private final Provider<Observable<ImageCropPresenter>> presenterObservableProvider;

  public ImageCropActivity_MembersInjector(
      Provider<Observable<ImageCropPresenter>> presenterObservableProvider) {
    this.presenterObservableProvider = presenterObservableProvider;
  }

  public static MembersInjector<ImageCropActivity> create(
      Provider<Observable<ImageCropPresenter>> presenterObservableProvider) {
    return new ImageCropActivity_MembersInjector(presenterObservableProvider);
  }

  @Override
  public void injectMembers(ImageCropActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterObservable = presenterObservableProvider.get();
  }
}
