/*
 * Builds a LocalFaceHistoryBtnDeleteViewModel on each get(). The click listener is taken from its
 * provider and passed to the constructor. Member injection then runs on the new instance before it
 * is returned.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LocalFaceHistoryBtnDeleteViewModel_Factory implements Factory<LocalFaceHistoryBtnDeleteViewModel> {
  private final MembersInjector<LocalFaceHistoryBtnDeleteViewModel> membersInjector;

  /**
   * Read on every get(). Whether the delete, cancel and edit view models share one listener
   * depends on how this provider caches.
   */
  private final Provider<INoDataViewOnClickListener> clickListenerProvider;

  public LocalFaceHistoryBtnDeleteViewModel_Factory(
      MembersInjector<LocalFaceHistoryBtnDeleteViewModel> membersInjector,
      Provider<INoDataViewOnClickListener> clickListenerProvider) {
    this.membersInjector = membersInjector;
    this.clickListenerProvider = clickListenerProvider;
  }

  @Override
  public LocalFaceHistoryBtnDeleteViewModel get() {
    // Injected fields are set after construction, so the constructor sees them unset; the returned
    // object is the one just built.
    return MembersInjectors.injectMembers(
        membersInjector, new LocalFaceHistoryBtnDeleteViewModel(clickListenerProvider.get()));
  }

  public static Factory<LocalFaceHistoryBtnDeleteViewModel> create(
      MembersInjector<LocalFaceHistoryBtnDeleteViewModel> membersInjector,
      Provider<INoDataViewOnClickListener> clickListenerProvider) {
    return new LocalFaceHistoryBtnDeleteViewModel_Factory(membersInjector, clickListenerProvider);
  }
}
