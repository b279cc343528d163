/*
 * Dagger factory for TemplateCenterItemPresenter: each get builds a new instance from the three
 * providers and runs the members injector on it before returning it.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.template.model.TemplateCenterItem;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TemplateCenterItemPresenter_Factory implements Factory<TemplateCenterItemPresenter> {
  /**
   * Applies any field or method injection after construction; injectMembers returns the instance
   * it was given.
   */
  private final MembersInjector<TemplateCenterItemPresenter> membersInjector;

  /**
   * These three providers supply the constructor arguments in constructor order.
   */
  private final Provider<ITemplateCenterDataSource> dataSourceProvider;

  private final Provider<IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>> itemAdapterProvider;

  private final Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider;

  public TemplateCenterItemPresenter_Factory(
      MembersInjector<TemplateCenterItemPresenter> membersInjector,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>> itemAdapterProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider) {
    this.membersInjector = membersInjector;
    this.dataSourceProvider = dataSourceProvider;
    this.itemAdapterProvider = itemAdapterProvider;
    this.nativeAdLoaderProvider = nativeAdLoaderProvider;
  }

  @Override
  public TemplateCenterItemPresenter get() {
    // The providers are read on each call, so every get yields a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new TemplateCenterItemPresenter(dataSourceProvider.get(), itemAdapterProvider.get(), nativeAdLoaderProvider.get()));
  }

  /**
   * Static entry used by the component; it forwards all four arguments to the constructor.
   */
  public static Factory<TemplateCenterItemPresenter> create(
      MembersInjector<TemplateCenterItemPresenter> membersInjector,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>> itemAdapterProvider,
      Provider<DiscoverTemplateContract.ILoadNativeAd> nativeAdLoaderProvider) {
    return new TemplateCenterItemPresenter_Factory(membersInjector, dataSourceProvider, itemAdapterProvider, nativeAdLoaderProvider);
  }
}
