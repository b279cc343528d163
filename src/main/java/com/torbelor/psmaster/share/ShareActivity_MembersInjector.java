/*
 * Assigns ShareActivity's shareManager and fileManager fields from the two providers given at
 * construction. create is a static factory that builds the same injector.
 */
package com.torbelor.psmaster.share;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.share.IShare;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<IShare> shareProvider;
  private final Provider<FileManager> fileManagerProvider;

  public ShareActivity_MembersInjector(
      Provider<IShare> shareProvider, Provider<FileManager> fileManagerProvider) {
    this.shareProvider = shareProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  public static MembersInjector<ShareActivity> create(
      Provider<IShare> shareProvider, Provider<FileManager> fileManagerProvider) {
    return new ShareActivity_MembersInjector(shareProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // Rejects null up front rather than failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    instance.shareManager = shareProvider.get();
    instance.fileManager = fileManagerProvider.get();
  }
}
