/*
 * Assembles a PasteTemplatePresenter on each get(). Nine providers are read in constructor order:
 * application, target observable, board, data source, download manager, file manager, paste-pic
 * factory, template id and initial-location helper. Their values go to the constructor, and member
 * injection is then applied to the new presenter before it is returned. The factory holds only
 * providers, so each call yields a separate presenter; whether the board or data source are shared
 * depends on how the providers cache.
 */
package com.torbelor.model.template;

import android.app.Application;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import rx.Observable;

public final class PasteTemplatePresenter_Factory implements Factory<PasteTemplatePresenter> {
  /**
   * Applied after construction, so fields it fills are still unset while the presenter's
   * constructor runs.
   */
  private final MembersInjector<PasteTemplatePresenter> membersInjector;

  private final Provider<Application> applicationProvider;

  /**
   * The presenter subscribes to this observable for its current, applied and reset target each
   * time it needs one.
   */
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider;

  private final Provider<IPastePicBoard> boardProvider;

  private final Provider<ITemplateCenterDataSource> dataSourceProvider;

  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * Supplies the factory that the presenter uses to build both the default-text pic and the
   * downloaded image pics on its board.
   */
  private final Provider<PastePicFactory> picFactoryProvider;

  /**
   * Boxed id; the presenter's constructor unboxes it into a long, so a null here fails during
   * construction.
   */
  private final Provider<Long> templateIdProvider;

  /**
   * Supplies the helper whose centered and random locations place each new paste on the canvas.
   */
  private final Provider<IImagePasteInitLocation> initLocationProvider;

  public PasteTemplatePresenter_Factory(
      MembersInjector<PasteTemplatePresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PastePicFactory> picFactoryProvider,
      Provider<Long> templateIdProvider,
      Provider<IImagePasteInitLocation> initLocationProvider) {
    this.membersInjector = membersInjector;
    this.applicationProvider = applicationProvider;
    this.targetObservableProvider = targetObservableProvider;
    this.boardProvider = boardProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.picFactoryProvider = picFactoryProvider;
    this.templateIdProvider = templateIdProvider;
    this.initLocationProvider = initLocationProvider;
  }

  @Override
  public PasteTemplatePresenter get() {
    // Each call reads all nine providers. The application is used only inside the constructor, to
    // fetch its Resources.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PasteTemplatePresenter(
            applicationProvider.get(),
            targetObservableProvider.get(),
            boardProvider.get(),
            dataSourceProvider.get(),
            downloadManagerProvider.get(),
            fileManagerProvider.get(),
            picFactoryProvider.get(),
            templateIdProvider.get(),
            initLocationProvider.get()));
  }

  public static Factory<PasteTemplatePresenter> create(
      MembersInjector<PasteTemplatePresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PastePicFactory> picFactoryProvider,
      Provider<Long> templateIdProvider,
      Provider<IImagePasteInitLocation> initLocationProvider) {
    // Takes the same providers as the constructor, letting callers obtain a Factory without naming
    // this class.
    return new PasteTemplatePresenter_Factory(membersInjector, applicationProvider, targetObservableProvider, boardProvider, dataSourceProvider, downloadManagerProvider, fileManagerProvider, picFactoryProvider, templateIdProvider, initLocationProvider);
  }
}
