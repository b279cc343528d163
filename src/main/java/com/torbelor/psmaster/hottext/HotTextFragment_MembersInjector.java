/*
 * Fills HotTextFragment's package-visible presenter field from a provider, which is why that field
 * is not private. A null fragment throws a NullPointerException before any lookup. Each
 * injectMembers call asks the provider again, so whether fragments share a presenter depends on
 * the provider's scoping.
 */
package com.torbelor.psmaster.hottext;

import com.torbelor.model.hottext.HotTextContract;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HotTextFragment_MembersInjector implements MembersInjector<HotTextFragment> {
  private final Provider<HotTextContract.Presenter> presenterProvider;

  public HotTextFragment_MembersInjector(
      Provider<HotTextContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotTextFragment> create(
      Provider<HotTextContract.Presenter> presenterProvider) {
    return new HotTextFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HotTextFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
