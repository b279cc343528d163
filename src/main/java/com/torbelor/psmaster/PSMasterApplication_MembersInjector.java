/*
 * Fills the three injected fields of PSMasterApplication from the providers passed to its
 * constructor. It is used when the application injects itself during onCreate.
 */
package com.torbelor.psmaster;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PSMasterApplication_MembersInjector implements MembersInjector<PSMasterApplication> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  public PSMasterApplication_MembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MembersInjector<PSMasterApplication> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider) {
    return new PSMasterApplication_MembersInjector(
        loginManagerProvider, apiServiceProvider, downloadManagerProvider);
  }

  @Override
  public void injectMembers(PSMasterApplication instance) {
    // A null target fails at once with a clear message, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider's get returns at injection time; whether that is a new
    // or a shared object depends on how the provider is bound.
    instance.loginManager = loginManagerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
  }
}
