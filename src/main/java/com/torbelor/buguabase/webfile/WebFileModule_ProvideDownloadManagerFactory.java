/*
 * Dagger factory that asks WebFileModule for the IBuguaDownloadManager, passing it the
 * WebFileDBHelper from its provider.
 */
package com.torbelor.buguabase.webfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebFileModule_ProvideDownloadManagerFactory
    implements Factory<IBuguaDownloadManager> {
  private final WebFileModule module;

  private final Provider<WebFileDBHelper> dbHelperProvider;

  public WebFileModule_ProvideDownloadManagerFactory(
      WebFileModule module, Provider<WebFileDBHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IBuguaDownloadManager get() {
    // Each get fetches the helper and calls the module again; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDownloadManager(dbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBuguaDownloadManager> create(
      WebFileModule module, Provider<WebFileDBHelper> dbHelperProvider) {
    return new WebFileModule_ProvideDownloadManagerFactory(module, dbHelperProvider);
  }
}
