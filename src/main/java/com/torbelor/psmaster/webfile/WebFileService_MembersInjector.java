/*
 * Dagger members injector for WebFileService: it keeps one provider per injected field, and
 * injectMembers sets apiService and downloadManager on the given service from those providers;
 * create only wraps the constructor.
 */
package com.torbelor.psmaster.webfile;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFileService_MembersInjector implements MembersInjector<WebFileService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  public WebFileService_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MembersInjector<WebFileService> create(
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaDownloadManager> downloadManagerProvider) {
    return new WebFileService_MembersInjector(apiServiceProvider, downloadManagerProvider);
  }

  @Override
  public void injectMembers(WebFileService instance) {
    // A null service fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct field writes work because the fields are package-private and this class is in
    // the same package; each injection asks each provider once.
    instance.apiService = apiServiceProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
  }
}
