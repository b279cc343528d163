/*
 * Field injector for MoneyPackageManager that assigns apiService from its provider.
 */
package com.torbelor.model.ad;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyPackageManager_MembersInjector implements MembersInjector<MoneyPackageManager> {
  private final Provider<ApiService> apiServiceProvider;

  public MoneyPackageManager_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MoneyPackageManager> create(Provider<ApiService> apiServiceProvider) {
    return new MoneyPackageManager_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MoneyPackageManager instance) {
    // A null target throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so apiService cannot be private.
    instance.apiService = apiServiceProvider.get();
  }
}
