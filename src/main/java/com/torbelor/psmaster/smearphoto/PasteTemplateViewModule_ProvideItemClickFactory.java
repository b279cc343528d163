/*
 * Dagger factory that returns the click listener held by a PasteTemplateViewModule. Each get call
 * asks the module again, so the result is whatever the module holds, including null.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import dagger.internal.Factory;

public final class PasteTemplateViewModule_ProvideItemClickFactory implements Factory<PastePicBaseRender.IItemClick> {
  private final PasteTemplateViewModule module;

  public PasteTemplateViewModule_ProvideItemClickFactory(PasteTemplateViewModule module) {
    this.module = module;
  }

  @Override
  public PastePicBaseRender.IItemClick get() {
    return module.provideItemClick();
  }

  public static Factory<PastePicBaseRender.IItemClick> create(PasteTemplateViewModule module) {
    return new PasteTemplateViewModule_ProvideItemClickFactory(module);
  }
}
