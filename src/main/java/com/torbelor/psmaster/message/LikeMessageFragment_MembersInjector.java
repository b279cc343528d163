/*
 * Dagger member injector for LikeMessageFragment: injectMembers sets its apiService field from the
 * provider given at creation, with create as a static factory.
 */
package com.torbelor.psmaster.message;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikeMessageFragment_MembersInjector implements MembersInjector<LikeMessageFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public LikeMessageFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LikeMessageFragment> create(Provider<ApiService> apiServiceProvider) {
    return new LikeMessageFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LikeMessageFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call; sharing depends on its binding.
    instance.apiService = apiServiceProvider.get();
  }
}
