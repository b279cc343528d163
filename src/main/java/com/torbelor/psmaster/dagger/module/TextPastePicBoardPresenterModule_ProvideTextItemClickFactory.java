/*
 * Supplies the text paste listener: get() reads the listener stored in the module and throws a
 * NullPointerException if it is null.
 */
package com.torbelor.psmaster.dagger.module;

import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextPastePicBoardPresenterModule_ProvideTextItemClickFactory
    implements Factory<PastePicBaseRender.IItemClick> {
  private final TextPastePicBoardPresenterModule module;

  public TextPastePicBoardPresenterModule_ProvideTextItemClickFactory(
      TextPastePicBoardPresenterModule module) {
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
      TextPastePicBoardPresenterModule module) {
    return new TextPastePicBoardPresenterModule_ProvideTextItemClickFactory(module);
  }
}
