/*
 * Fills AddTextFragment's presenter field from a Provider. create and the constructor only store
 * the provider. injectMembers throws NullPointerException for a null target; otherwise it assigns
 * whatever the provider's get returns, asking the provider again on each call.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.template.AddTextContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTextFragment_MembersInjector
    implements MembersInjector<AddTextFragment> {
  private final Provider<AddTextContract.Presenter> presenterProvider;

  public AddTextFragment_MembersInjector(Provider<AddTextContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTextFragment> create(
      Provider<AddTextContract.Presenter> presenterProvider) {
    return new AddTextFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddTextFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
