/*
 * Sets the presenter field of FaceMorphSecondActivity from a Provider when a component injects the
 * activity.
 */
package com.torbelor.psmaster.facemorph;

import com.torbelor.model.ps.facemorph.FaceMorphContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceMorphSecondActivity_MembersInjector implements MembersInjector<FaceMorphSecondActivity> {
  private final Provider<FaceMorphContract.Presenter> presenterProvider;

  public FaceMorphSecondActivity_MembersInjector(Provider<FaceMorphContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaceMorphSecondActivity> create(Provider<FaceMorphContract.Presenter> presenterProvider) {
    return new FaceMorphSecondActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaceMorphSecondActivity instance) {
    // A null instance is rejected with NullPointerException; otherwise each injection calls get()
    // on the provider, so whether presenters are shared depends on that provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
