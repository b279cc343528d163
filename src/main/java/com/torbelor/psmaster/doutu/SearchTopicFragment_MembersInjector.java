/*
 * Dagger members injector that sets the fragment's apiService from the provider on each
 * injectMembers call.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTopicFragment_MembersInjector implements MembersInjector<SearchTopicFragment> {
  private final Provider<ApiService> provider;

  public SearchTopicFragment_MembersInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SearchTopicFragment> create(Provider<ApiService> provider) {
    return new SearchTopicFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SearchTopicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null fragment is rejected above, before the provider is asked for a value.
    instance.apiService = provider.get();
  }
}
