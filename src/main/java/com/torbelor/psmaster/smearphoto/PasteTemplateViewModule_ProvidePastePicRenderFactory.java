/*
 * Dagger factory that supplies the IPastePicRender binding from a PasteViewRender. Each get takes
 * a render from the provider, passes it to the module's providePastePicRender, rejects null and
 * returns that same render as the interface type.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.smearphoto.render.PasteViewRender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasteTemplateViewModule_ProvidePastePicRenderFactory implements Factory<IPastePicRender> {
  private final PasteTemplateViewModule module;

  private final Provider<PasteViewRender> pasteViewRenderProvider;

  public PasteTemplateViewModule_ProvidePastePicRenderFactory(
      PasteTemplateViewModule module, Provider<PasteViewRender> pasteViewRenderProvider) {  
    this.module = module;
    this.pasteViewRenderProvider = pasteViewRenderProvider;
  }

  @Override
  public IPastePicRender get() {  
    PasteViewRender render = pasteViewRenderProvider.get();
    module.providePastePicRender(render);
    // Throws NullPointerException with this message if the provider gave null.
    Preconditions.checkNotNull(render, "Cannot return null from a non-@Nullable @Provides method");
    return (IPastePicRender) render;
  }

  public static Factory<IPastePicRender> create(
      PasteTemplateViewModule module, Provider<PasteViewRender> pasteViewRenderProvider) {  
    return new PasteTemplateViewModule_ProvidePastePicRenderFactory(module, pasteViewRenderProvider);
  }
}
