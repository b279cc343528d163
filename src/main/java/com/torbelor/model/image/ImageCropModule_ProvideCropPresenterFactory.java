/*
 * Supplies an Observable of ImageCropPresenter by resolving a File, a FileManager and a
 * SmearPhotoFileFilterImpl and passing them to ImageCropModule.provideCropPresenter. Only the
 * Observable is checked for null; the presenter it emits comes from the module method.
 */
package com.torbelor.model.image;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import rx.Observable;

public final class ImageCropModule_ProvideCropPresenterFactory
    implements Factory<Observable<ImageCropPresenter>> {
  private final ImageCropModule module;

  private final Provider<File> fileProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<SmearPhotoFileFilterImpl> filterProvider;

  public ImageCropModule_ProvideCropPresenterFactory(
      ImageCropModule module,
      Provider<File> fileProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<SmearPhotoFileFilterImpl> filterProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public Observable<ImageCropPresenter> get() {
    // All three providers are invoked in argument order before the module method runs. The
    // Observable is returned unsubscribed, and a new one is requested on every get().
    return Preconditions.checkNotNull(
        module.provideCropPresenter(
            fileProvider.get(), fileManagerProvider.get(), filterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<ImageCropPresenter>> create(
      ImageCropModule module,
      Provider<File> fileProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<SmearPhotoFileFilterImpl> filterProvider) {
    return new ImageCropModule_ProvideCropPresenterFactory(
        module, fileProvider, fileManagerProvider, filterProvider);
  }
}
