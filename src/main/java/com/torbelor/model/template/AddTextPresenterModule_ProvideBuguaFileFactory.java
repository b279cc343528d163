/*
 * Dagger factory exposing the module's stored BuguaFile. get forwards to provideBuguaFile and
 * throws NullPointerException if the module holds a null file.
 */
package com.torbelor.model.template;

import com.torbelor.model.file.BuguaFile;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddTextPresenterModule_ProvideBuguaFileFactory implements Factory<BuguaFile> {
  private final AddTextPresenterModule module;

  public AddTextPresenterModule_ProvideBuguaFileFactory(
      AddTextPresenterModule module) {
    this.module = module;
  }

  @Override
  public BuguaFile get() {
    return Preconditions.checkNotNull(
        module.provideBuguaFile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module, so no provider method runs until get is called.
   */
  public static Factory<BuguaFile> create(
      AddTextPresenterModule module) {
    return new AddTextPresenterModule_ProvideBuguaFileFactory(module);
  }
}
