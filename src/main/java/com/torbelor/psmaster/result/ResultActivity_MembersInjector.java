/*
 * Dagger member injector for ResultActivity: injectMembers asks each provider for a value and
 * assigns it to shareHelper and fileManager on the given instance.
 */
package com.torbelor.psmaster.result;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.share.IShare;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultActivity_MembersInjector
    implements MembersInjector<ResultActivity> {
  private final Provider<IShare> shareProvider;
  private final Provider<FileManager> fileManagerProvider;

  public ResultActivity_MembersInjector(
      Provider<IShare> shareProvider, Provider<FileManager> fileManagerProvider) {
    this.shareProvider = shareProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  public static MembersInjector<ResultActivity> create(
      Provider<IShare> shareProvider, Provider<FileManager> fileManagerProvider) {
    return new ResultActivity_MembersInjector(shareProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(ResultActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow provider order, so a provider that throws leaves any later field unset.
    instance.shareHelper = shareProvider.get();
    instance.fileManager = fileManagerProvider.get();
  }
}
