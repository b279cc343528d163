/*
 * Dagger members injector for RewardActivity: it sets the presenter field by calling the
 * provider's get on each injectMembers, and rejects a null activity with a NullPointerException.
 */
package com.torbelor.psmaster.payment;

import com.torbelor.model.payment.RewardContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardActivity_MembersInjector implements MembersInjector<RewardActivity> {
  private final Provider<RewardContract.Presenter> presenterProvider;

  public RewardActivity_MembersInjector(Provider<RewardContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardActivity> create(
      Provider<RewardContract.Presenter> presenterProvider) {
    return new RewardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RewardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call gets a new or a shared presenter depends on the scope of the provider's
    // binding.
    instance.presenter = presenterProvider.get();
  }
}
