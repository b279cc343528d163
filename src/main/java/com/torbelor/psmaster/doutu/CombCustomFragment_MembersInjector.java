/*
 * Dagger members injector that writes a download manager and an ApiService into a
 * CombCustomFragment's fields, each taken from its own Provider when injectMembers runs.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CombCustomFragment_MembersInjector implements MembersInjector<CombCustomFragment> {
  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Providers are stored unresolved, so nothing is created until injectMembers runs.
   */
  public CombCustomFragment_MembersInjector(
      Provider<IBuguaDownloadManager> downloadManagerProvider, Provider<ApiService> apiServiceProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CombCustomFragment> create(
      Provider<IBuguaDownloadManager> downloadManagerProvider, Provider<ApiService> apiServiceProvider) {
    return new CombCustomFragment_MembersInjector(downloadManagerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(CombCustomFragment instance) {
    // A null instance fails at once with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers again; whether the same objects come back depends on
    // their bindings' scope.
    instance.downloadManager = downloadManagerProvider.get();
    instance.apiService = apiServiceProvider.get();
  }
}
