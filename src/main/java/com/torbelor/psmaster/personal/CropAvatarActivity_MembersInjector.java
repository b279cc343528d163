/*
 * Supplies CropAvatarActivity's FileManager. create wraps a provider, and each injectMembers call
 * throws NullPointerException for a null activity. Otherwise it stores a fresh provider.get()
 * result in fileManager, so whether instances are shared depends on the provider's binding.
 */
package com.torbelor.psmaster.personal;

import com.torbelor.model.file.FileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropAvatarActivity_MembersInjector implements MembersInjector<CropAvatarActivity> {
  private final Provider<FileManager> fileManagerProvider;

  public CropAvatarActivity_MembersInjector(Provider<FileManager> fileManagerProvider) {  
    this.fileManagerProvider = fileManagerProvider;
  }

  public static MembersInjector<CropAvatarActivity> create(Provider<FileManager> fileManagerProvider) {  
      return new CropAvatarActivity_MembersInjector(fileManagerProvider);
  }

  @Override
  public void injectMembers(CropAvatarActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileManager = fileManagerProvider.get();
  }

}
