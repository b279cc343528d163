/*
 * Sets the ApiService field of a CommentActivity from a provider, asking the provider for a value
 * on each injection.
 */
package com.torbelor.psmaster.template;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<ApiService> apiProvider;

  public CommentActivity_MembersInjector(Provider<ApiService> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CommentActivity> create(Provider<ApiService> apiProvider) {  
    return new CommentActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CommentActivity instance) {  
    // A null activity fails with a NullPointerException, and the provider is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
  }

}
