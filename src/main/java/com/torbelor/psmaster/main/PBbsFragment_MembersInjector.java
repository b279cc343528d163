/*
 * Supplies a PBbsFragment with its api service and money package manager: create wraps the two
 * providers, and injectMembers pulls a value from each one and writes it into the fragment's
 * fields. It must run before the fragment uses either field.
 */
package com.torbelor.psmaster.main;

import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PBbsFragment_MembersInjector implements MembersInjector<PBbsFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MoneyPackageManager> moneyPackageManagerProvider;

  public PBbsFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MoneyPackageManager> moneyPackageManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.moneyPackageManagerProvider = moneyPackageManagerProvider;
  }

  public static MembersInjector<PBbsFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<MoneyPackageManager> moneyPackageManagerProvider) {
    return new PBbsFragment_MembersInjector(apiServiceProvider, moneyPackageManagerProvider);
  }

  @Override
  public void injectMembers(PBbsFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.moneyPackageManager = moneyPackageManagerProvider.get();
  }
}
