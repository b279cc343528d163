/*
 * Sets DiscoverTemplateActivity's apiService field from a provider, asking the provider for a
 * value on each injectMembers call.
 */
package com.torbelor.psmaster.main;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverTemplateActivity_MembersInjector implements MembersInjector<DiscoverTemplateActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public DiscoverTemplateActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;  
  }

  public static MembersInjector<DiscoverTemplateActivity> create(Provider<ApiService> apiServiceProvider) {  
      return new DiscoverTemplateActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(DiscoverTemplateActivity instance) {  
    if (instance == null) {
      // A null activity throws NullPointerException before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.apiService = apiServiceProvider.get();  
  }

  
}
