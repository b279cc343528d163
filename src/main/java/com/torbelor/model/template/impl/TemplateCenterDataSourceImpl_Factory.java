/*
 * Builds the template center data source around the network ApiService.
 */
package com.torbelor.model.template.impl;

import com.torbelor.model.network.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TemplateCenterDataSourceImpl_Factory implements Factory<TemplateCenterDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public TemplateCenterDataSourceImpl_Factory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TemplateCenterDataSourceImpl get() {
    // A new data source is created on every call, each wrapping the ApiService the provider
    // returns.
    return new TemplateCenterDataSourceImpl(apiServiceProvider.get());
  }

  public static Factory<TemplateCenterDataSourceImpl> create(
      Provider<ApiService> apiServiceProvider) {
    return new TemplateCenterDataSourceImpl_Factory(apiServiceProvider);
  }
}
