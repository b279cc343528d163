/*
 * Supplies the image paste listener: get() reads the listener stored in the module and throws a
 * NullPointerException if it is null.
 */
package com.torbelor.psmaster.dagger.module;

import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagePastePicBoardPresenterModule_ProvideTextItemClickFactory
    implements Factory<PastePicBaseRender.IItemClick> {
  private final ImagePastePicBoardPresenterModule module;

  public ImagePastePicBoardPresenterModule_ProvideTextItemClickFactory(
      ImagePastePicBoardPresenterModule module) {
    this.module = module;
  }

  @Override
  public PastePicBaseRender.IItemClick get() {
    return Preconditions.checkNotNull(
        module.provideTextItemClick(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the Factory type.
   */
  public static Factory<PastePicBaseRender.IItemClick> create(
      ImagePastePicBoardPresenterModule module) {
    return new ImagePastePicBoardPresenterModule_ProvideTextItemClickFactory(module);
  }
}
