/*
 * Fills the apiService field of a SingleTemplateActivity from a Provider given at construction;
 * create is a static factory for the same constructor. injectMembers asks the provider on every
 * call, so whether activities share one ApiService depends on that provider. A null activity
 * raises NullPointerException before the provider is touched.
 */
package com.torbelor.psmaster.template;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleTemplateActivity_MembersInjector implements MembersInjector<SingleTemplateActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public SingleTemplateActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SingleTemplateActivity> create(Provider<ApiService> apiServiceProvider) {
      return new SingleTemplateActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SingleTemplateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
