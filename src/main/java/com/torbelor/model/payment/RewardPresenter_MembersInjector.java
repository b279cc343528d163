/*
 * Assigns a RewardPresenter's apiService and application fields from their providers. It writes
 * the fields directly, so they must stay visible to this package.
 */
package com.torbelor.model.payment;

import android.app.Application;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardPresenter_MembersInjector implements MembersInjector<RewardPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Application> applicationProvider;

  public RewardPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<Application> applicationProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<RewardPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<Application> applicationProvider) {
    return new RewardPresenter_MembersInjector(apiServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(RewardPresenter instance) {
    // Rejects a null presenter up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether that yields the same objects depends on how they
    // are bound.
    instance.apiService = apiServiceProvider.get();
    instance.application = applicationProvider.get();
  }
}
