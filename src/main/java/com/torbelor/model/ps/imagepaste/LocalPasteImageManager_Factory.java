/*
 * Dagger Factory that builds a LocalPasteImageManager from three providers: the DB helper,
 * FileManager and SqlBrite. Each get() asks all three providers in that order and constructs a new
 * manager. The result comes straight from a constructor, so it is not null-checked.
 */
package com.torbelor.model.ps.imagepaste;

import com.squareup.sqlbrite.SqlBrite;
import com.torbelor.model.file.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalPasteImageManager_Factory implements Factory<LocalPasteImageManager> {
  private final Provider<LocalPasteImageDBHelper> dbHelperProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<SqlBrite> briteProvider;

  public LocalPasteImageManager_Factory(
      Provider<LocalPasteImageDBHelper> dbHelperProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<SqlBrite> briteProvider) {
    this.dbHelperProvider = dbHelperProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.briteProvider = briteProvider;
  }

  @Override
  public LocalPasteImageManager get() {
    return new LocalPasteImageManager(
        dbHelperProvider.get(), fileManagerProvider.get(), briteProvider.get());
  }

  /**
   * Static creator that takes the same three providers as the constructor.
   */
  public static Factory<LocalPasteImageManager> create(
      Provider<LocalPasteImageDBHelper> dbHelperProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<SqlBrite> briteProvider) {
    return new LocalPasteImageManager_Factory(dbHelperProvider, fileManagerProvider, briteProvider);
  }
}
