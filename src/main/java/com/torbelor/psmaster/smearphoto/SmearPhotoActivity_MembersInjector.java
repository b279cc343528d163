/*
 * Assigns a SmearPhotoActivity's target observable and file manager from two providers, calling
 * get() on each for every injection, observable first. Injecting into null throws
 * NullPointerException. The activity reads targetObservable only after inject has returned inside
 * its loading chain, because both fields are unset until this runs.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class SmearPhotoActivity_MembersInjector implements MembersInjector<SmearPhotoActivity> {
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> observableProvider;

  private final Provider<FileManager> fileManagerProvider;

  public SmearPhotoActivity_MembersInjector(
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> observableProvider, 
      Provider<FileManager> fileManagerProvider) {
    this.observableProvider = observableProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public void injectMembers(SmearPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.targetObservable = observableProvider.get();
    instance.fileManager = fileManagerProvider.get();
  }

  public static MembersInjector<SmearPhotoActivity> create(
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> observableProvider, 
      Provider<FileManager> fileManagerProvider) {
    return new SmearPhotoActivity_MembersInjector(observableProvider, fileManagerProvider);
  }
}
