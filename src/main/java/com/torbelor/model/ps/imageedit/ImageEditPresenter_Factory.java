/*
 * Dagger factory for ImageEditPresenter. Each get creates a presenter from the current target
 * observable and FileManager, then runs members injection on it before returning it.
 */
package com.torbelor.model.ps.imageedit;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import rx.Observable;

public final class ImageEditPresenter_Factory implements Factory<ImageEditPresenter> {
  /**
   * Applies field or method injection declared on the presenter after the constructor runs.
   */
  private final MembersInjector<ImageEditPresenter> imageEditPresenterMembersInjector;

  /**
   * Supplies the observable editing target handed to the presenter's constructor.
   */
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetSourceProvider;

  private final Provider<FileManager> fileManagerProvider;

  public ImageEditPresenter_Factory(
      MembersInjector<ImageEditPresenter> imageEditPresenterMembersInjector,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetSourceProvider,
      Provider<FileManager> fileManagerProvider) {
    this.imageEditPresenterMembersInjector = imageEditPresenterMembersInjector;
    this.targetSourceProvider = targetSourceProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Builds a fresh presenter per call; any single instance per screen comes from scoping
   * elsewhere.
   */
  @Override
  public ImageEditPresenter get() {
    return MembersInjectors.injectMembers(
        imageEditPresenterMembersInjector,
        new ImageEditPresenter(targetSourceProvider.get(), fileManagerProvider.get()));
  }

  /**
   * Static entry point the component uses; argument order matches the constructor.
   */
  public static Factory<ImageEditPresenter> create(
      MembersInjector<ImageEditPresenter> imageEditPresenterMembersInjector,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetSourceProvider,
      Provider<FileManager> fileManagerProvider) {
    return new ImageEditPresenter_Factory(
        imageEditPresenterMembersInjector, targetSourceProvider, fileManagerProvider);
  }
}
