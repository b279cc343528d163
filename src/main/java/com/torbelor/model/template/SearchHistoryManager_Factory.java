/*
 * Dagger factory that builds a new SearchHistoryManager on every get, reading the Application from
 * its provider at that moment; create is the static entry the component uses to obtain it.
 */
package com.torbelor.model.template;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryManager_Factory implements Factory<SearchHistoryManager> {
  private final Provider<Application> applicationProvider;

  public SearchHistoryManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchHistoryManager get() {
    return new SearchHistoryManager(applicationProvider.get());
  }

  public static Factory<SearchHistoryManager> create(Provider<Application> applicationProvider) {
    return new SearchHistoryManager_Factory(applicationProvider);
  }
}
