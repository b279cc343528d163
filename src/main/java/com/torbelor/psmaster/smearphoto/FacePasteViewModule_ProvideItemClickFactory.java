/*
 * Dagger factory that returns the click listener held by a FacePasteViewModule. Each get call asks
 * the module again, so the result is whatever the module holds, including null.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import dagger.internal.Factory;

public final class FacePasteViewModule_ProvideItemClickFactory implements Factory<PastePicBaseRender.IItemClick> {
  private final FacePasteViewModule module;

  public FacePasteViewModule_ProvideItemClickFactory(FacePasteViewModule module) {
    this.module = module;
  }

  @Override
  public PastePicBaseRender.IItemClick get() {
    return module.provideItemClick();
  }

  public static Factory<PastePicBaseRender.IItemClick> create(FacePasteViewModule module) {
    return new FacePasteViewModule_ProvideItemClickFactory(module);
  }
}
