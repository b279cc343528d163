/*
 * Supplies the paste board by calling the module's provideTextBoard, which constructs a new
 * PastePicBoard on every call.
 */
package com.torbelor.model.template;

import com.torbelor.model.ps.IPastePicBoard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasteTemplateModule_ProvideTextBoardFactory implements Factory<IPastePicBoard> {
  private final PasteTemplateModule module;

  public PasteTemplateModule_ProvideTextBoardFactory(PasteTemplateModule module) {
    this.module = module;
  }

  @Override
  public IPastePicBoard get() {
    // Null is rejected with a NullPointerException. Sharing within an activity depends on the
    // scope around this factory.
    return Preconditions.checkNotNull(
        module.provideTextBoard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPastePicBoard> create(PasteTemplateModule module) {
    return new PasteTemplateModule_ProvideTextBoardFactory(module);
  }
}
