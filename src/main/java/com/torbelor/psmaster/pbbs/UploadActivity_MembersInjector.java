/*
 * Sets UploadActivity's apiService from a Provider. injectMembers is the path used by the
 * inject(this) call in preInit, and the static injectApiService does the same for a given
 * instance. Each call asks the provider again.
 */
package com.torbelor.psmaster.pbbs;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadActivity_MembersInjector implements MembersInjector<UploadActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public UploadActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UploadActivity> create(Provider<ApiService> apiServiceProvider) {
    return new UploadActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UploadActivity instance) {
    // A null instance fails at once with NullPointerException instead of being skipped silently.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(UploadActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
