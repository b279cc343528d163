/*
 * Builds a HotTextBuguaItemAdapter on every get call, asking the listener provider for a listener
 * each time. Any reuse or scoping of that listener depends on the provider, not on this class;
 * create is a static shortcut for the constructor.
 */
package com.torbelor.psmaster.hottext;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotTextBuguaItemAdapter_Factory implements Factory<HotTextBuguaItemAdapter> {
  private final Provider<HotTextViewModel.ITextClickListener> listenerProvider;

  public HotTextBuguaItemAdapter_Factory(
      Provider<HotTextViewModel.ITextClickListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public HotTextBuguaItemAdapter get() {
    return new HotTextBuguaItemAdapter(listenerProvider.get());
  }

  public static Factory<HotTextBuguaItemAdapter> create(
      Provider<HotTextViewModel.ITextClickListener> listenerProvider) {
    return new HotTextBuguaItemAdapter_Factory(listenerProvider);
  }
}
