/*
 * Supplies the text paste presenter on demand. The constructor only stores the module and four
 * providers. Each get() call resolves them in parameter order (application, target, board, pic
 * factory), calls the module method and checks the result. Nothing is cached here, so every get()
 * call builds a new TextPastePresenter.
 */
package com.torbelor.psmaster.dagger.module;

import android.app.Application;

import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.psmaster.smearphoto.TextPasteContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class TextPastePicBoardPresenterModule_ProvideTextPastePresenterFactory
    implements Factory<TextPasteContract.Presenter> {
  private final TextPastePicBoardPresenterModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Held as a Provider, so the target observable is fetched on each get() call, not at
   * construction.
   */
  private final Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetProvider;

  private final Provider<IPastePicBoard> boardProvider;

  private final Provider<PastePicFactory> picFactoryProvider;

  public TextPastePicBoardPresenterModule_ProvideTextPastePresenterFactory(
      TextPastePicBoardPresenterModule module,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<PastePicFactory> picFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.targetProvider = targetProvider;
    this.boardProvider = boardProvider;
    this.picFactoryProvider = picFactoryProvider;
  }

  /**
   * If a provider throws, the presenter is not built; if the module method returns null, a
   * NullPointerException with this message is thrown instead.
   */
  @Override
  public TextPasteContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideTextPastePresenter(applicationProvider.get(), targetProvider.get(),
            boardProvider.get(), picFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the same four providers plus the module.
   */
  public static Factory<TextPasteContract.Presenter> create(
      TextPastePicBoardPresenterModule module,
      Provider<Application> applicationProvider,
      Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> targetProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<PastePicFactory> picFactoryProvider) {
    return new TextPastePicBoardPresenterModule_ProvideTextPastePresenterFactory(
        module, applicationProvider, targetProvider, boardProvider, picFactoryProvider);
  }
}
