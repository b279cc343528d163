/*
 * Supplies the IPastePicBoard binding by calling PastePicBoardModule.provideTextBoard, which takes
 * no dependencies, and rejecting a null result.
 */
package com.torbelor.model.dagger.module;

import com.torbelor.model.ps.IPastePicBoard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PastePicBoardModule_ProvideTextBoardFactory implements Factory<IPastePicBoard> {
  private final PastePicBoardModule module;

  public PastePicBoardModule_ProvideTextBoardFactory(PastePicBoardModule module) {
    this.module = module;
  }

  @Override
  public IPastePicBoard get() {
    // Every call asks the module again, so this factory on its own yields a new PastePicBoard each
    // time.
    return Preconditions.checkNotNull(
        module.provideTextBoard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPastePicBoard> create(PastePicBoardModule module) {
    return new PastePicBoardModule_ProvideTextBoardFactory(module);
  }
}
