/*
 * Dagger member injector for CommentMessageFragment: injectMembers sets its apiService field from
 * the provider given at creation, with create as a static factory.
 */
package com.torbelor.psmaster.message;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentMessageFragment_MembersInjector implements MembersInjector<CommentMessageFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public CommentMessageFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CommentMessageFragment> create(Provider<ApiService> apiServiceProvider) {
    return new CommentMessageFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(CommentMessageFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call; whether it returns a shared instance depends on its
    // binding.
    instance.apiService = apiServiceProvider.get();
  }
}
