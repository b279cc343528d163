/*
 * Injects FightFragment's two fields from Dagger providers. Each injectMembers call rejects a null
 * instance with NullPointerException, then sets apiService and moneyPackageManager from a fresh
 * get() of each provider.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FightFragment_MembersInjector implements MembersInjector<FightFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MoneyPackageManager> moneyPackageManagerProvider;

  public FightFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<MoneyPackageManager> moneyPackageManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.moneyPackageManagerProvider = moneyPackageManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<FightFragment> create(
      Provider<ApiService> apiServiceProvider, Provider<MoneyPackageManager> moneyPackageManagerProvider) {
    return new FightFragment_MembersInjector(apiServiceProvider, moneyPackageManagerProvider);
  }

  @Override
  public void injectMembers(FightFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private in FightFragment, so this class, in the same package, can
    // assign them directly.
    instance.apiService = apiServiceProvider.get();
    instance.moneyPackageManager = moneyPackageManagerProvider.get();
  }
}
