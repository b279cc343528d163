/*
 * Sets the ApiService field of a BookmarkTemplateActivity from a provider. The provider is asked
 * for a value on every injection call.
 */
package com.torbelor.psmaster.template;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkTemplateActivity_MembersInjector implements MembersInjector<BookmarkTemplateActivity> {
  private final Provider<ApiService> apiProvider;

  public BookmarkTemplateActivity_MembersInjector(Provider<ApiService> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<BookmarkTemplateActivity> create(Provider<ApiService> apiProvider) {  
    return new BookmarkTemplateActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(BookmarkTemplateActivity instance) {  
    // A null target fails with a NullPointerException before the provider is used, so no value is
    // fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
  }

}
