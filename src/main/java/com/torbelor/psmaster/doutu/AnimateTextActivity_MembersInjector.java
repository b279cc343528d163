/*
 * Sets AnimateTextActivity's downloadManager from a Provider. create and the constructor keep the
 * provider, and each injectMembers call fetches a value from it.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnimateTextActivity_MembersInjector implements MembersInjector<AnimateTextActivity> {
  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  public AnimateTextActivity_MembersInjector(Provider<IBuguaDownloadManager> downloadManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MembersInjector<AnimateTextActivity> create(Provider<IBuguaDownloadManager> downloadManagerProvider) {
    return new AnimateTextActivity_MembersInjector(downloadManagerProvider);
  }

  @Override
  public void injectMembers(AnimateTextActivity instance) {
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether every activity gets the same manager depends on the provider, not on this class.
    instance.downloadManager = downloadManagerProvider.get();
  }
}
