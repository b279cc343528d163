/*
 * Supplies an rx Observable of the smear target, an ITarget over
 * BitmapCacheFileTarget.BitmapCache. It resolves a FileManager and an ISmearPhotoFileFilter and
 * passes both to SmearTargetModule.provideSmearTarget. Only the Observable itself is null-checked;
 * what it emits, and when, is decided by the module method.
 */
package com.torbelor.model.dagger.module;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.photofilter.ISmearPhotoFileFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class SmearTargetModule_ProvideTargetFactory
    implements Factory<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> {
  private final SmearTargetModule module;
  private final Provider<FileManager> fileManagerProvider;
  private final Provider<ISmearPhotoFileFilter> photoFileFilterProvider;

  public SmearTargetModule_ProvideTargetFactory(SmearTargetModule module,
      Provider<FileManager> fileManagerProvider,
      Provider<ISmearPhotoFileFilter> photoFileFilterProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
    this.photoFileFilterProvider = photoFileFilterProvider;
  }

  @Override
  public Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> get() {
    // Both dependencies are obtained before the module runs, FileManager first. The Observable is
    // returned without being subscribed to, so this call produces no target by itself, and each
    // get() asks the module for a new Observable.
    return Preconditions.checkNotNull(
        module.provideSmearTarget(fileManagerProvider.get(), photoFileFilterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> create(
      SmearTargetModule module, Provider<FileManager> fileManagerProvider,
      Provider<ISmearPhotoFileFilter> photoFileFilterProvider) {
    return new SmearTargetModule_ProvideTargetFactory(
        module, fileManagerProvider, photoFileFilterProvider);
  }
}
