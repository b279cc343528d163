/*
 * Fills the downloadManager field of an EmotionPickAnimateTextActivity from a Dagger provider.
 * create and the constructor only keep the provider; the manager is fetched when injectMembers
 * runs, so each call asks the provider again and gets whatever its scope hands out. A null
 * instance throws NullPointerException before the provider is touched.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmotionPickAnimateTextActivity_MembersInjector implements MembersInjector<EmotionPickAnimateTextActivity> {
  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  public EmotionPickAnimateTextActivity_MembersInjector(Provider<IBuguaDownloadManager> downloadManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MembersInjector<EmotionPickAnimateTextActivity> create(Provider<IBuguaDownloadManager> downloadManagerProvider) {
    return new EmotionPickAnimateTextActivity_MembersInjector(downloadManagerProvider);
  }

  @Override
  public void injectMembers(EmotionPickAnimateTextActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.downloadManager = downloadManagerProvider.get();
  }
}
