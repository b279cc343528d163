/*
 * Supplies the click listener held by one HotTextViewModule instance. get throws a
 * NullPointerException if that module was built with a null listener, because the provider method
 * is not marked @Nullable.
 */
package com.torbelor.psmaster.hottext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotTextViewModule_ProvideHotTextClickListenerFactory implements Factory<HotTextViewModel.ITextClickListener> {
  private final HotTextViewModule module;

  public HotTextViewModule_ProvideHotTextClickListenerFactory(
      HotTextViewModule module) {
    this.module = module;
  }

  @Override
  public HotTextViewModel.ITextClickListener get() {
    return Preconditions.checkNotNull(
        module.provideHotTextClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotTextViewModel.ITextClickListener> create(
      HotTextViewModule module) {
    return new HotTextViewModule_ProvideHotTextClickListenerFactory(module);
  }
}
