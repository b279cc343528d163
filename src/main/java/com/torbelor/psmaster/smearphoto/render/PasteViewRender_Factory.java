/*
 * Dagger factory that builds a new PasteViewRender on every get call. It takes the application,
 * paste board and click listener from their providers, passes them to the constructor, then runs
 * member injection on the new instance. The click listener provider may yield null, since both
 * view modules shown mark it nullable.
 */
package com.torbelor.psmaster.smearphoto.render;

import android.app.Application;

import com.torbelor.model.ps.IPastePicBoard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PasteViewRender_Factory implements Factory<PasteViewRender> {
  private final MembersInjector<PasteViewRender> pasteViewRenderMembersInjector;

  private final Provider<Application> appProvider;

  private final Provider<IPastePicBoard> pastePicBoardProvider;

  private final Provider<PastePicBaseRender.IItemClick> listenerProvider;

  public PasteViewRender_Factory(
      MembersInjector<PasteViewRender> pasteViewRenderMembersInjector,
      Provider<Application> appProvider,
      Provider<IPastePicBoard> pastePicBoardProvider,
      Provider<PastePicBaseRender.IItemClick> listenerProvider) {
    this.pasteViewRenderMembersInjector = pasteViewRenderMembersInjector;
    this.appProvider = appProvider;
    this.pastePicBoardProvider = pastePicBoardProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public PasteViewRender get() {
    // Constructor injection happens first and field injection second, so injected fields are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        pasteViewRenderMembersInjector,
        new PasteViewRender(appProvider.get(), pastePicBoardProvider.get(), listenerProvider.get()));
  }

  public static Factory<PasteViewRender> create(
      MembersInjector<PasteViewRender> pasteViewRenderMembersInjector,
      Provider<Application> appProvider,
      Provider<IPastePicBoard> pastePicBoardProvider,
      Provider<PastePicBaseRender.IItemClick> listenerProvider) {
    return new PasteViewRender_Factory(
        pasteViewRenderMembersInjector, appProvider, pastePicBoardProvider, listenerProvider);
  }
}
