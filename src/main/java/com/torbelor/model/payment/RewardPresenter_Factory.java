/*
 * Builds a RewardPresenter from the provided content id, then fills its injected fields before
 * returning it.
 */
package com.torbelor.model.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RewardPresenter_Factory implements Factory<RewardPresenter> {
  private final MembersInjector<RewardPresenter> rewardPresenterMembersInjector;

  private final Provider<Integer> contentIdProvider;

  public RewardPresenter_Factory(
      MembersInjector<RewardPresenter> rewardPresenterMembersInjector,
      Provider<Integer> contentIdProvider) {
    this.rewardPresenterMembersInjector = rewardPresenterMembersInjector;
    this.contentIdProvider = contentIdProvider;
  }

  @Override
  public RewardPresenter get() {
    // Construction comes first and injection second, so the RewardPresenter constructor runs
    // before apiService and application are set and cannot use them. Each get call returns a new
    // presenter and reads the content id again.
    return MembersInjectors.injectMembers(
        rewardPresenterMembersInjector, new RewardPresenter(contentIdProvider.get()));
  }

  public static Factory<RewardPresenter> create(
      MembersInjector<RewardPresenter> rewardPresenterMembersInjector,
      Provider<Integer> contentIdProvider) {
    return new RewardPresenter_Factory(rewardPresenterMembersInjector, contentIdProvider);
  }
}
