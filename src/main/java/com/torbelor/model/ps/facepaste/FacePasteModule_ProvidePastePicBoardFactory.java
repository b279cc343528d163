/*
 * Dagger Factory that supplies an IPastePicBoard. It hands a PastePicBoard from its provider to
 * FacePasteModule.providePastePicBoard.
 */
package com.torbelor.model.ps.facepaste;

import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.PastePicBoard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacePasteModule_ProvidePastePicBoardFactory implements Factory<IPastePicBoard> {
  private final FacePasteModule module;

  private final Provider<PastePicBoard> boardProvider;

  public FacePasteModule_ProvidePastePicBoardFactory(FacePasteModule module, Provider<PastePicBoard> boardProvider) {
    this.module = module;
    this.boardProvider = boardProvider;
  }

  @Override
  public IPastePicBoard get() {
    // Each call fetches from the provider and calls the module anew. A null from the module throws
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.providePastePicBoard(boardProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<IPastePicBoard> create(FacePasteModule module, Provider<PastePicBoard> boardProvider) {
    return new FacePasteModule_ProvidePastePicBoardFactory(module, boardProvider);
  }
}
