/*
 * Fills the fragment's presenter and picRender fields from two Dagger providers. injectMembers
 * calls get on each provider every time, so any scoping is up to the providers.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.psmaster.smearphoto.render.IPastePicRender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextPasteFragment_MembersInjector implements MembersInjector<TextPasteFragment> {
  private final Provider<TextPasteContract.Presenter> presenterProvider;
  private final Provider<IPastePicRender> picRenderProvider;

  public TextPasteFragment_MembersInjector(Provider<TextPasteContract.Presenter> presenterProvider,
      Provider<IPastePicRender> picRenderProvider) {
    this.presenterProvider = presenterProvider;
    this.picRenderProvider = picRenderProvider;
  }

  public static MembersInjector<TextPasteFragment> create(
      Provider<TextPasteContract.Presenter> presenterProvider,
      Provider<IPastePicRender> picRenderProvider) {
      return new TextPasteFragment_MembersInjector(presenterProvider, picRenderProvider);
  }

  @Override
  public void injectMembers(TextPasteFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.picRender = picRenderProvider.get();
  }
}
