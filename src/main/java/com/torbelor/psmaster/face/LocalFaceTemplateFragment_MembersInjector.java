/*
 * Supplies the fragment's presenter field from a Provider: create wraps the provider, and
 * injectMembers writes presenterProvider.get() into the instance's package-private presenter
 * field, which it can reach because it sits in the same package. A null instance throws
 * NullPointerException before the provider is called.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.template.LocalFaceTemplateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalFaceTemplateFragment_MembersInjector implements MembersInjector<LocalFaceTemplateFragment> {
  private final Provider<LocalFaceTemplateContract.Presenter> presenterProvider;

  public LocalFaceTemplateFragment_MembersInjector(Provider<LocalFaceTemplateContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocalFaceTemplateFragment> create(Provider<LocalFaceTemplateContract.Presenter> presenterProvider) {
    return new LocalFaceTemplateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocalFaceTemplateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
