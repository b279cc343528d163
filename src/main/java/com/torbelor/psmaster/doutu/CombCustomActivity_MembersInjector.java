/*
 * Dagger members injector that sets CombCustomActivity's apiService field from a Provider each
 * time injectMembers is called.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CombCustomActivity_MembersInjector implements MembersInjector<CombCustomActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public CombCustomActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CombCustomActivity> create(Provider<ApiService> apiServiceProvider) {
    return new CombCustomActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(CombCustomActivity instance) {
    // A null instance fails at once with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; its binding's scope decides whether instances are
    // shared.
    instance.apiService = apiServiceProvider.get();
  }
}
