/*
 * Sets LocalFaceHistoryFragment's four @Inject fields, the presenter and the edit, cancel and
 * delete button view models, each from its own Provider. create is a static factory that only
 * calls the constructor. Each injectMembers call asks every provider for a value, so whether the
 * fragment gets new or shared instances is decided by the providers. The fields are
 * package-private in the fragment, which lets this class in the same package write them directly.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.template.LocalFaceHistoryBtnCancelViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnDeleteViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnEditViewModel;
import com.torbelor.model.template.LocalFaceHistoryContract;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocalFaceHistoryFragment_MembersInjector implements MembersInjector<LocalFaceHistoryFragment> {
  /**
   * Providers are stored instead of values, so nothing is produced until injectMembers runs.
   */
  private final Provider<LocalFaceHistoryContract.Presenter> presenterProvider;

  private final Provider<LocalFaceHistoryBtnEditViewModel> editViewModelProvider;

  private final Provider<LocalFaceHistoryBtnCancelViewModel> cancelViewModelProvider;

  private final Provider<LocalFaceHistoryBtnDeleteViewModel> deleteViewModelProvider;

  public LocalFaceHistoryFragment_MembersInjector(
      Provider<LocalFaceHistoryContract.Presenter> presenterProvider,
      Provider<LocalFaceHistoryBtnEditViewModel> editViewModelProvider,
      Provider<LocalFaceHistoryBtnCancelViewModel> cancelViewModelProvider,
      Provider<LocalFaceHistoryBtnDeleteViewModel> deleteViewModelProvider) {
    this.presenterProvider = presenterProvider;
    this.editViewModelProvider = editViewModelProvider;
    this.cancelViewModelProvider = cancelViewModelProvider;
    this.deleteViewModelProvider = deleteViewModelProvider;
  }

  public static MembersInjector<LocalFaceHistoryFragment> create(
      Provider<LocalFaceHistoryContract.Presenter> presenterProvider,
      Provider<LocalFaceHistoryBtnEditViewModel> editViewModelProvider,
      Provider<LocalFaceHistoryBtnCancelViewModel> cancelViewModelProvider,
      Provider<LocalFaceHistoryBtnDeleteViewModel> deleteViewModelProvider) {
    return new LocalFaceHistoryFragment_MembersInjector(presenterProvider, editViewModelProvider, cancelViewModelProvider, deleteViewModelProvider);
  }

  @Override
  public void injectMembers(LocalFaceHistoryFragment instance) {
    // A null target is rejected before any provider is asked, so no value is produced for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in declaration order. The presenter is set first, but the view models are only
    // handed to it later, in the fragment's onCreate.
    instance.presenter = presenterProvider.get();
    instance.editViewModel = editViewModelProvider.get();
    instance.cancelViewModel = cancelViewModelProvider.get();
    instance.deleteViewModel = deleteViewModelProvider.get();
  }
}
