/*
 * Sets a PenActivity's presenter field from a provider, calling get() again on every injection;
 * injecting into null throws NullPointerException.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.ps.pen.PenContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PenActivity_MembersInjector implements MembersInjector<PenActivity> {
  private final Provider<PenContract.Presenter> presenterProvider;

  public PenActivity_MembersInjector(Provider<PenContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PenActivity> create(
      Provider<PenContract.Presenter> presenterProvider) {
    return new PenActivity_MembersInjector(presenterProvider);
  }
}
