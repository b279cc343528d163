/*
 * Fills the activity's three injected fields from providers. The constructor, or create, stores
 * one provider per field, and each injectMembers call asks each provider for a value once and
 * assigns it. A null activity is rejected with NullPointerException before any provider is asked.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.facepaste.FacePastePresenter;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacePasteActivity_MembersInjector implements MembersInjector<FacePasteActivity> {
  private final Provider<FacePastePresenter> presenterProvider;

  private final Provider<IPastePicRender> renderProvider;

  private final Provider<PastePicFactory> factoryProvider;

  public FacePasteActivity_MembersInjector(
      Provider<FacePastePresenter> presenterProvider,
      Provider<IPastePicRender> renderProvider,
      Provider<PastePicFactory> factoryProvider) {
    this.presenterProvider = presenterProvider;
    this.renderProvider = renderProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FacePasteActivity> create(
      Provider<FacePastePresenter> presenterProvider,
      Provider<IPastePicRender> renderProvider,
      Provider<PastePicFactory> factoryProvider) {
    return new FacePasteActivity_MembersInjector(presenterProvider, renderProvider, factoryProvider);
  }

  @Override
  public void injectMembers(FacePasteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fresh get calls run on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    instance.facePastePresenter = presenterProvider.get();
    instance.pastePicRender = renderProvider.get();
    instance.pastePicFactory = factoryProvider.get();
  }
}
