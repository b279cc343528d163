/*
 * Holds Dagger providers for IShare and FileManager. On injectMembers it asks each provider for a
 * value and assigns it to the fragment's shareService and fileManager fields.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.share.IShare;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CombResultFragment_MembersInjector implements MembersInjector<CombResultFragment> {
  private final Provider<IShare> shareProvider;
  private final Provider<FileManager> fileManagerProvider;

  public CombResultFragment_MembersInjector(Provider<IShare> shareProvider, Provider<FileManager> fileManagerProvider) {  
    this.shareProvider = shareProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<CombResultFragment> create(Provider<IShare> shareProvider, Provider<FileManager> fileManagerProvider) {  
      return new CombResultFragment_MembersInjector(shareProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(CombResultFragment instance) {  
    // A null target is rejected with a clear message before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get() returns a new or shared instance depends on the provider's binding scope.
    instance.shareService = shareProvider.get();
    instance.fileManager = fileManagerProvider.get();
  }

}
