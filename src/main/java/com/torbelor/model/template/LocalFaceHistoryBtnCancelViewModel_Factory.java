/*
 * Builds a LocalFaceHistoryBtnCancelViewModel on each get(). The click listener is taken from its
 * provider and passed to the constructor. The members injector then fills the instance's injected
 * fields before the instance is returned.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LocalFaceHistoryBtnCancelViewModel_Factory implements Factory<LocalFaceHistoryBtnCancelViewModel> {
  private final MembersInjector<LocalFaceHistoryBtnCancelViewModel> membersInjector;

  /**
   * Read on every get(). Whether several view models share one listener depends on how this
   * provider caches its value.
   */
  private final Provider<INoDataViewOnClickListener> clickListenerProvider;

  public LocalFaceHistoryBtnCancelViewModel_Factory(
      MembersInjector<LocalFaceHistoryBtnCancelViewModel> membersInjector,
      Provider<INoDataViewOnClickListener> clickListenerProvider) {
    this.membersInjector = membersInjector;
    this.clickListenerProvider = clickListenerProvider;
  }

  @Override
  public LocalFaceHistoryBtnCancelViewModel get() {
    // Member injection runs only after the constructor returns, so constructor code cannot use
    // injected fields; injectMembers hands back the same instance it received.
    return MembersInjectors.injectMembers(
        membersInjector, new LocalFaceHistoryBtnCancelViewModel(clickListenerProvider.get()));
  }

  public static Factory<LocalFaceHistoryBtnCancelViewModel> create(
      MembersInjector<LocalFaceHistoryBtnCancelViewModel> membersInjector,
      Provider<INoDataViewOnClickListener> clickListenerProvider) {
    return new LocalFaceHistoryBtnCancelViewModel_Factory(membersInjector, clickListenerProvider);
  }
}
