/*
 * Dagger injector that fills the activity's presenter, pastePicRender and pastePicFactory fields
 * from three providers. The constructor, or create, stores the providers. injectMembers reads each
 * provider once per call, so whether the same objects come back on a later call depends on how the
 * providers are scoped.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.template.PasteTemplateContract;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasteTemplateActivity_MembersInjector implements MembersInjector<PasteTemplateActivity> {
  private final Provider<PasteTemplateContract.Presenter> presenterProvider;

  private final Provider<IPastePicRender> pastePicRenderProvider;

  private final Provider<PastePicFactory> pastePicFactoryProvider;

  public PasteTemplateActivity_MembersInjector(
      Provider<PasteTemplateContract.Presenter> presenterProvider,
      Provider<IPastePicRender> pastePicRenderProvider,
      Provider<PastePicFactory> pastePicFactoryProvider) {  
    this.presenterProvider = presenterProvider;
    this.pastePicRenderProvider = pastePicRenderProvider;
    this.pastePicFactoryProvider = pastePicFactoryProvider;
  }

  public static MembersInjector<PasteTemplateActivity> create(
      Provider<PasteTemplateContract.Presenter> presenterProvider,
      Provider<IPastePicRender> pastePicRenderProvider,
      Provider<PastePicFactory> pastePicFactoryProvider) {  
      return new PasteTemplateActivity_MembersInjector(presenterProvider, pastePicRenderProvider, pastePicFactoryProvider);
  }

  @Override
  public void injectMembers(PasteTemplateActivity instance) {  
    // A null activity fails at once with NullPointerException rather than on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity's fields have no access modifier, so this class in the same package can assign
    // them directly.
    instance.presenter = presenterProvider.get();
    instance.pastePicRender = pastePicRenderProvider.get();
    instance.pastePicFactory = pastePicFactoryProvider.get();
  }
}
