/*
 * Dagger factory for FacePastePresenter. Each get pulls one value from every provider in
 * constructor order, builds a new presenter and runs members injection on it. The factory keeps no
 * instance, so sharing one presenter per screen comes from the SubActivityScope binding in
 * FacePasteModule rather than from here. The constructor and create take the same thirteen
 * arguments, and the component wires them once.
 */
package com.torbelor.model.ps.facepaste;

import android.app.Application;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.image.IBitmapBlur;
import com.torbelor.model.network.ApiService;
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

public final class FacePastePresenter_Factory implements Factory<FacePastePresenter> {
  /**
   * Applies any field or method injection declared on FacePastePresenter or its supertypes after
   * construction.
   */
  private final MembersInjector<FacePastePresenter> membersInjector;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the observable target, the same source the presenter flat-maps for reading frames and
   * applying the result.
   */
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider;

  private final Provider<IPastePicBoard> boardProvider;

  /**
   * Fetched and passed on each get because the presenter constructor declares an ApiService
   * parameter.
   */
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Usually backed by the module's service factory, which rejects null.
   */
  private final Provider<IFacePasteService> facePasteServiceProvider;

  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  /**
   * Fetched and passed on each get because the presenter constructor declares this parameter.
   */
  private final Provider<SharedPrefsWrapperFactory> prefsWrapperFactoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<IBitmapBlur> bitmapBlurProvider;

  private final Provider<PastePicFactory> picFactoryProvider;

  private final Provider<IImagePasteInitLocation> initLocationProvider;

  private final Provider<IRecentFacePaste> recentFacePasteProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building the factory
   * has no side effects.
   */
  public FacePastePresenter_Factory(
      MembersInjector<FacePastePresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<IFacePasteService> facePasteServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<SharedPrefsWrapperFactory> prefsWrapperFactoryProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<IBitmapBlur> bitmapBlurProvider,
      Provider<PastePicFactory> picFactoryProvider,
      Provider<IImagePasteInitLocation> initLocationProvider,
      Provider<IRecentFacePaste> recentFacePasteProvider) {
    this.membersInjector = membersInjector;
    this.applicationProvider = applicationProvider;
    this.targetObservableProvider = targetObservableProvider;
    this.boardProvider = boardProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.facePasteServiceProvider = facePasteServiceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.prefsWrapperFactoryProvider = prefsWrapperFactoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.bitmapBlurProvider = bitmapBlurProvider;
    this.picFactoryProvider = picFactoryProvider;
    this.initLocationProvider = initLocationProvider;
    this.recentFacePasteProvider = recentFacePasteProvider;
  }

  /**
   * Every call resolves all twelve constructor providers again and returns a new presenter, so
   * whatever each provider returns, scoped or fresh, goes straight into it.
   */
  @Override
  public FacePastePresenter get() {
    // injectMembers runs the injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FacePastePresenter(
            applicationProvider.get(),
            targetObservableProvider.get(),
            boardProvider.get(),
            apiServiceProvider.get(),
            facePasteServiceProvider.get(),
            downloadManagerProvider.get(),
            prefsWrapperFactoryProvider.get(),
            fileManagerProvider.get(),
            bitmapBlurProvider.get(),
            picFactoryProvider.get(),
            initLocationProvider.get(),
            recentFacePasteProvider.get()));
  }

  /**
   * Static entry point the generated component calls to build this factory from its providers.
   */
  public static Factory<FacePastePresenter> create(
      MembersInjector<FacePastePresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetObservableProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<IFacePasteService> facePasteServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider,
      Provider<SharedPrefsWrapperFactory> prefsWrapperFactoryProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<IBitmapBlur> bitmapBlurProvider,
      Provider<PastePicFactory> picFactoryProvider,
      Provider<IImagePasteInitLocation> initLocationProvider,
      Provider<IRecentFacePaste> recentFacePasteProvider) {
    // Argument order must match the constructor exactly, because the providers are positional and
    // several share compatible generic shapes.
    return new FacePastePresenter_Factory(membersInjector, applicationProvider, targetObservableProvider, boardProvider, apiServiceProvider, facePasteServiceProvider, downloadManagerProvider, prefsWrapperFactoryProvider, fileManagerProvider, bitmapBlurProvider, picFactoryProvider, initLocationProvider, recentFacePasteProvider);
  }
}
