/*
 * Dagger members injector that sets TemplateCenterFragment's presenter field from a Provider; the
 * component's inject call in the fragment's onCreate runs it before attachView.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.template.TemplateCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateCenterFragment_MembersInjector implements MembersInjector<TemplateCenterFragment> {
  private final Provider<TemplateCenterContract.Presenter> presenterProvider;

  public TemplateCenterFragment_MembersInjector(Provider<TemplateCenterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TemplateCenterFragment> create(Provider<TemplateCenterContract.Presenter> presenterProvider) {
    return new TemplateCenterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TemplateCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether fragments share one presenter depends
    // on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
