/*
 * Sets the activity's two @Inject fields, fileManager and downloadManager, from the providers
 * passed to the constructor. Each injectMembers call asks both providers again, so whether
 * activities share instances depends on those providers.
 */
package com.torbelor.psmaster.template;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.file.FileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentImagePreviewActivity_MembersInjector implements MembersInjector<CommentImagePreviewActivity> {
  private final Provider<FileManager> fileManagerProvider;
  private final Provider<IBuguaDownloadManager> downloadManagerProvider;

  public CommentImagePreviewActivity_MembersInjector(Provider<FileManager> fileManagerProvider, Provider<IBuguaDownloadManager> downloadManagerProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MembersInjector<CommentImagePreviewActivity> create(Provider<FileManager> fileManagerProvider, Provider<IBuguaDownloadManager> downloadManagerProvider) {
      return new CommentImagePreviewActivity_MembersInjector(fileManagerProvider, downloadManagerProvider);
  }

  /**
   * A null instance fails right away with a NullPointerException instead of partway through
   * assignment.
   */
  @Override public void injectMembers(CommentImagePreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileManager = fileManagerProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
  }
}
