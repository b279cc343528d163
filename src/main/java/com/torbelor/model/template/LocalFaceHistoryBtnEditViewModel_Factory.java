/*
 * Builds a LocalFaceHistoryBtnEditViewModel on each get(). The click listener is taken from its
 * provider and passed to the constructor. Member injection then runs on the new instance before it
 * is returned.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LocalFaceHistoryBtnEditViewModel_Factory implements Factory<LocalFaceHistoryBtnEditViewModel> {
  private final MembersInjector<LocalFaceHistoryBtnEditViewModel> membersInjector;

  /**
   * Read on every get(). Whether the edit button shares its listener with the other buttons
   * depends on this provider's caching.
   */
  private final Provider<INoDataViewOnClickListener> clickListenerProvider;

  public LocalFaceHistoryBtnEditViewModel_Factory(
      MembersInjector<LocalFaceHistoryBtnEditViewModel> membersInjector,
      Provider<INoDataViewOnClickListener> clickListenerProvider) {
    this.membersInjector = membersInjector;
    this.clickListenerProvider = clickListenerProvider;
  }

  @Override
  public LocalFaceHistoryBtnEditViewModel get() {
    // Construction comes first and member injection second, so injected fields are unavailable
    // inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new LocalFaceHistoryBtnEditViewModel(clickListenerProvider.get()));
  }

  public static Factory<LocalFaceHistoryBtnEditViewModel> create(
      MembersInjector<LocalFaceHistoryBtnEditViewModel> membersInjector,
      Provider<INoDataViewOnClickListener> clickListenerProvider) {
    return new LocalFaceHistoryBtnEditViewModel_Factory(membersInjector, clickListenerProvider);
  }
}
