/*
 * Supplies the paste renderer: get() resolves the application, board and listener providers in
 * that order, hands them to the module method and rejects a null result. The factory keeps no
 * instance, so each get() call builds a new PasteViewRender.
 */
package com.torbelor.psmaster.dagger.module;

import android.app.Application;

import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PastePicRenderModule_ProvideTextRenderFactory implements Factory<IPastePicRender> {
  private final PastePicRenderModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<IPastePicBoard> boardProvider;

  /**
   * Resolved from the presenter module of the enclosing component, so the text and image paste
   * boards can each get their own listener.
   */
  private final Provider<PastePicBaseRender.IItemClick> itemClickProvider;

  public PastePicRenderModule_ProvideTextRenderFactory(
      PastePicRenderModule module,
      Provider<Application> applicationProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<PastePicBaseRender.IItemClick> itemClickProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.boardProvider = boardProvider;
    this.itemClickProvider = itemClickProvider;
  }

  @Override
  public IPastePicRender get() {
    // A null renderer causes a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideTextRender(
            applicationProvider.get(), boardProvider.get(), itemClickProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<IPastePicRender> create(
      PastePicRenderModule module,
      Provider<Application> applicationProvider,
      Provider<IPastePicBoard> boardProvider,
      Provider<PastePicBaseRender.IItemClick> itemClickProvider) {
    return new PastePicRenderModule_ProvideTextRenderFactory(
        module, applicationProvider, boardProvider, itemClickProvider);
  }
}
