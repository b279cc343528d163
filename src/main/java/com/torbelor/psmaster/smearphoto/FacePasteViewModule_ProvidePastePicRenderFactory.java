/*
 * Supplies the paste renderer through the view module. get takes a PasteViewRender from its
 * provider, passes it to the module's providePastePicRender, rejects null with
 * NullPointerException, and returns the same object typed as IPastePicRender.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.smearphoto.render.PasteViewRender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacePasteViewModule_ProvidePastePicRenderFactory implements Factory<IPastePicRender> {
  private final FacePasteViewModule module;

  private final Provider<PasteViewRender> renderProvider;

  public FacePasteViewModule_ProvidePastePicRenderFactory(
      FacePasteViewModule module, Provider<PasteViewRender> renderProvider) {
    this.module = module;
    this.renderProvider = renderProvider;
  }

  @Override
  public IPastePicRender get() {
    // Every get call asks the provider again, so different calls can yield different renderers
    // depending on the provider.
    PasteViewRender render = renderProvider.get();
    module.providePastePicRender(render);
    // Throws NullPointerException with this message when the provider supplied null.
    Preconditions.checkNotNull(
        render, "Cannot return null from a non-@Nullable @Provides method");
    return (IPastePicRender) render;
  }

  public static Factory<IPastePicRender> create(
      FacePasteViewModule module, Provider<PasteViewRender> renderProvider) {
    return new FacePasteViewModule_ProvidePastePicRenderFactory(module, renderProvider);
  }
}
