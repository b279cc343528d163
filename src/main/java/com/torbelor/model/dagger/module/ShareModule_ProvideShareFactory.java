/*
 * Supplies IShare for injection by resolving a FileManager from its provider and passing it to
 * ShareModule.provideShare, which pairs it with the module's activity. A null result raises a
 * NullPointerException.
 */
package com.torbelor.model.dagger.module;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.share.IShare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareModule_ProvideShareFactory implements Factory<IShare> {
  private final ShareModule module;

  private final Provider<FileManager> fileManagerProvider;

  public ShareModule_ProvideShareFactory(
      ShareModule module, Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public IShare get() {
    // The FileManager is fetched on each call rather than at construction, and no IShare is cached
    // here.
    return Preconditions.checkNotNull(
        module.provideShare(fileManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IShare> create(
      ShareModule module, Provider<FileManager> fileManagerProvider) {
    return new ShareModule_ProvideShareFactory(module, fileManagerProvider);
  }
}
