/*
 * Supplies the list-item adapter binding. It first obtains a HotTextBuguaItemAdapter from its
 * provider, then passes it through the module's provideItemAdapter, which returns it unchanged.
 */
package com.torbelor.psmaster.hottext;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.hottext.HotTextContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotTextViewModule_ProvideItemAdapterFactory implements Factory<IBuguaListItemAdapter<String, HotTextContract.Presenter>> {
  private final HotTextViewModule module;
  private final Provider<HotTextBuguaItemAdapter> adapterProvider;

  public HotTextViewModule_ProvideItemAdapterFactory(
      HotTextViewModule module,
      Provider<HotTextBuguaItemAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IBuguaListItemAdapter<String, HotTextContract.Presenter> get() {
    // A null result throws a NullPointerException carrying the message below. With the module
    // shown, this happens only if the adapter provider itself yields null.
    return Preconditions.checkNotNull(
        module.provideItemAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBuguaListItemAdapter<String, HotTextContract.Presenter>> create(
      HotTextViewModule module,
      Provider<HotTextBuguaItemAdapter> adapterProvider) {
    return new HotTextViewModule_ProvideItemAdapterFactory(module, adapterProvider);
  }
}
