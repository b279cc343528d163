/*
 * Supplies the hot-text presenter contract to Dagger: each get() pulls a HotTextPresenter from the
 * injected provider, passes it to the module's providePresenter method, and returns it.
 */
package com.torbelor.model.hottext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotTextModule_ProvidePresenterFactory implements Factory<HotTextContract.Presenter> {
  private final HotTextModule module;
  private final Provider<HotTextPresenter> presenterProvider;

  public HotTextModule_ProvidePresenterFactory(HotTextModule module, Provider<HotTextPresenter> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HotTextContract.Presenter get() {  
    HotTextPresenter presenter = presenterProvider.get();
    module.providePresenter(presenter);
    // The instance returned is the one from the provider, and a null from it fails here with the
    // quoted message.
    return Preconditions.checkNotNull(
        presenter, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotTextContract.Presenter> create(HotTextModule module, Provider<HotTextPresenter> presenterProvider) {  
    return new HotTextModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
