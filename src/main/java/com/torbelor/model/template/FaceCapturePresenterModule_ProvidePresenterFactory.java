/*
 * Dagger factory for an Observable that yields the face capture presenter. Each get resolves six
 * dependencies from their providers, passes them to the module's provideFacePresenter, and returns
 * the observable it builds. The presenter arrives through that observable, so callers subscribe
 * rather than receive it directly. Only the Observable itself is null-checked here.
 */
package com.torbelor.model.template;

import android.app.Application;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;
import com.torbelor.model.template.db.TemplateDBManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rx.Observable;

public final class FaceCapturePresenterModule_ProvidePresenterFactory implements Factory<Observable<FaceCapturePresenter>> {
  private final FaceCapturePresenterModule module;
  /**
   * Providers are held unresolved, and each get calls every one of them once.
   */
  private final Provider<FileManager> fileManagerProvider;

  private final Provider<TemplateDBManager> templateDbProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ContourClipOpenCV> contourClipperProvider;

  private final Provider<SharedPrefsWrapperFactory> prefsFactoryProvider;

  private final Provider<SmearPhotoFileFilterImpl> smearFilterProvider;

  public FaceCapturePresenterModule_ProvidePresenterFactory(
      FaceCapturePresenterModule module,
      Provider<FileManager> fileManagerProvider,
      Provider<TemplateDBManager> templateDbProvider,
      Provider<Application> applicationProvider,
      Provider<ContourClipOpenCV> contourClipperProvider,
      Provider<SharedPrefsWrapperFactory> prefsFactoryProvider,
      Provider<SmearPhotoFileFilterImpl> smearFilterProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
    this.templateDbProvider = templateDbProvider;
    this.applicationProvider = applicationProvider;
    this.contourClipperProvider = contourClipperProvider;
    this.prefsFactoryProvider = prefsFactoryProvider;
    this.smearFilterProvider = smearFilterProvider;
  }

  @Override
  public Observable<FaceCapturePresenter> get() {
    // Arguments follow the module method's parameter order: file manager, template database,
    // application, contour clipper, prefs factory, then smear filter.
    return Preconditions.checkNotNull(
        module.provideFacePresenter(fileManagerProvider.get(), templateDbProvider.get(), applicationProvider.get(), contourClipperProvider.get(), prefsFactoryProvider.get(), smearFilterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module and the six providers, so nothing is resolved until get is
   * called.
   */
  public static Factory<Observable<FaceCapturePresenter>> create(
      FaceCapturePresenterModule module,
      Provider<FileManager> fileManagerProvider,
      Provider<TemplateDBManager> templateDbProvider,
      Provider<Application> applicationProvider,
      Provider<ContourClipOpenCV> contourClipperProvider,
      Provider<SharedPrefsWrapperFactory> prefsFactoryProvider,
      Provider<SmearPhotoFileFilterImpl> smearFilterProvider) {
    return new FaceCapturePresenterModule_ProvidePresenterFactory(module, fileManagerProvider, templateDbProvider, applicationProvider, contourClipperProvider, prefsFactoryProvider, smearFilterProvider);
  }
}
