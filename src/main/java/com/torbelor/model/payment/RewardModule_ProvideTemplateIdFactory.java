/*
 * Supplies the content id Integer from RewardModule.provideContentId each time get is called.
 */
package com.torbelor.model.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardModule_ProvideTemplateIdFactory implements Factory<Integer> {
  private final RewardModule module;

  public RewardModule_ProvideTemplateIdFactory(RewardModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // A null from the module throws NullPointerException with this message instead of being handed
    // on.
    return Preconditions.checkNotNull(
        module.provideContentId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(RewardModule module) {
    return new RewardModule_ProvideTemplateIdFactory(module);
  }
}
