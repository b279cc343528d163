/*
 * Dagger members injector for TemplateCenterItemFragment. It holds one Provider each for the
 * presenter, MoneyPackageManager and NativeAdManager, and injectMembers writes one value from each
 * into the matching package-visible field. create and the constructor take the same three
 * providers in the same order.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.template.TemplateCenterItemContract;
import com.torbelor.psmaster.ad.NativeAdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateCenterItemFragment_MembersInjector implements MembersInjector<TemplateCenterItemFragment> {
  private final Provider<TemplateCenterItemContract.Presenter> presenterProvider;

  private final Provider<MoneyPackageManager> moneyPackageManagerProvider;

  private final Provider<NativeAdManager> nativeAdManagerProvider;

  public TemplateCenterItemFragment_MembersInjector(Provider<TemplateCenterItemContract.Presenter> presenterProvider, Provider<MoneyPackageManager> moneyPackageManagerProvider, Provider<NativeAdManager> nativeAdManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.moneyPackageManagerProvider = moneyPackageManagerProvider;
    this.nativeAdManagerProvider = nativeAdManagerProvider;
  }

  public static MembersInjector<TemplateCenterItemFragment> create(Provider<TemplateCenterItemContract.Presenter> presenterProvider, Provider<MoneyPackageManager> moneyPackageManagerProvider, Provider<NativeAdManager> nativeAdManagerProvider) {
    return new TemplateCenterItemFragment_MembersInjector(presenterProvider, moneyPackageManagerProvider, nativeAdManagerProvider);
  }

  @Override
  public void injectMembers(TemplateCenterItemFragment instance) {
    // A null fragment throws NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked on every call, so whether two fragments share an instance depends on
    // that provider's scope. All three fields are set before the fragment's onCreate moves on to
    // attachView.
    instance.presenter = presenterProvider.get();
    instance.moneyPackageManager = moneyPackageManagerProvider.get();
    instance.nativeAdManager = nativeAdManagerProvider.get();
  }
}
