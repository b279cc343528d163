/*
 * Supplies the image paste presenter on demand. The constructor stores the module and nine
 * providers without calling any of them. Each get() call then resolves all nine in the order of
 * the module method's parameters, passes them in, and checks the result for null. The factory
 * keeps no result, so two get() calls run the module method twice and build two presenters.
 */
package com.torbelor.psmaster.dagger.module;

import android.app.Application;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.TextPasteCounterBoard;
import com.torbelor.model.ps.imagepaste.IImagePasteDataSource;
import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;
import com.torbelor.model.ps.imagepaste.LocalPasteImageManager;
import com.torbelor.psmaster.smearphoto.ImagePasteContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class ImagePastePicBoardPresenterModule_ProvideTextPastePresenterFactory
    implements Factory<ImagePasteContract.Presenter> {
  private final ImagePastePicBoardPresenterModule module;

  /**
   * Each field is a Provider, so nothing is created until get() runs. A provider may hand back a
   * cached scoped object or a new one each time.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the target observable from the parent graph, the same type the text and filter
   * presenters take.
   */
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetProvider;

  private final Provider<TextPasteCounterBoard> counterBoardProvider;

  private final Provider<PastePicFactory> picFactoryProvider;

  private final Provider<IImagePasteDataSource> dataSourceProvider;

  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<LocalPasteImageManager> localImageManagerProvider;

  private final Provider<IImagePasteInitLocation> initLocationProvider;

  /**
   * Only stores references; building this factory creates no dependency.
   */
  public ImagePastePicBoardPresenterModule_ProvideTextPastePresenterFactory(
      ImagePastePicBoardPresenterModule module,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetProvider,
      Provider<TextPasteCounterBoard> counterBoardProvider,
      Provider<PastePicFactory> picFactoryProvider,
      Provider<IImagePasteDataSource> dataSourceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<LocalPasteImageManager> localImageManagerProvider,
      Provider<IImagePasteInitLocation> initLocationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.targetProvider = targetProvider;
    this.counterBoardProvider = counterBoardProvider;
    this.picFactoryProvider = picFactoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.localImageManagerProvider = localImageManagerProvider;
    this.initLocationProvider = initLocationProvider;
  }

  @Override
  public ImagePasteContract.Presenter get() {
    // The nine get() calls run left to right: the application is resolved first and the initial
    // location last. If any provider throws, the module method is not called. A null presenter is
    // turned into a NullPointerException carrying this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideTextPastePresenter(applicationProvider.get(), targetProvider.get(),
            counterBoardProvider.get(), picFactoryProvider.get(), dataSourceProvider.get(),
            downloadManagerProvider.get(), fileManagerProvider.get(),
            localImageManagerProvider.get(), initLocationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the same parameters, returning the Factory
   * interface type.
   */
  public static Factory<ImagePasteContract.Presenter> create(
      ImagePastePicBoardPresenterModule module,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetProvider,
      Provider<TextPasteCounterBoard> counterBoardProvider,
      Provider<PastePicFactory> picFactoryProvider,
      Provider<IImagePasteDataSource> dataSourceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<LocalPasteImageManager> localImageManagerProvider,
      Provider<IImagePasteInitLocation> initLocationProvider) {
    return new ImagePastePicBoardPresenterModule_ProvideTextPastePresenterFactory(module,
        applicationProvider, targetProvider, counterBoardProvider, picFactoryProvider,
        dataSourceProvider, downloadManagerProvider, fileManagerProvider,
        localImageManagerProvider, initLocationProvider);
  }
}
