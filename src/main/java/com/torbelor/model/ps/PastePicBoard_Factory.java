/*
 * Enum singleton factory: create always returns INSTANCE, while each get builds a new
 * PastePicBoard.
 */
package com.torbelor.model.ps;

import dagger.internal.Factory;

public enum PastePicBoard_Factory implements Factory<PastePicBoard> {
  INSTANCE;

  @Override
  public PastePicBoard get() {
    return new PastePicBoard();
  }

  public static Factory<PastePicBoard> create() {
    return INSTANCE;
  }
}
