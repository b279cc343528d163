/*
 * Dagger factory that supplies the screen's no-data click listener by handing out the
 * LocalFaceHistoryPresenter from the given provider, so the listener is the presenter itself.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalFaceHistoryPresenterModule_ProvideNoDataClickListenerFactory
    implements Factory<INoDataViewOnClickListener> {
  private final LocalFaceHistoryPresenterModule module;
  private final Provider<LocalFaceHistoryPresenter> presenterProvider;

  public LocalFaceHistoryPresenterModule_ProvideNoDataClickListenerFactory(
      LocalFaceHistoryPresenterModule module,
      Provider<LocalFaceHistoryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public INoDataViewOnClickListener get() {
    LocalFaceHistoryPresenter presenter = presenterProvider.get();
    // The module method is called, but its return value is not used; the provider's presenter is
    // returned instead, which works because the presenter implements INoDataViewOnClickListener.
    module.provideNoDataClickListener(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  public static Factory<INoDataViewOnClickListener> create(
      LocalFaceHistoryPresenterModule module,
      Provider<LocalFaceHistoryPresenter> presenterProvider) {
    return new LocalFaceHistoryPresenterModule_ProvideNoDataClickListenerFactory(module, presenterProvider);
  }
}
