/*
 * Builds a HotTextPresenter by constructor injection with an ApiService and a list-item adapter.
 * It then runs the members injector so that any injected fields or methods are filled before the
 * presenter is returned. Each get() yields a new presenter.
 */
package com.torbelor.model.hottext;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.network.ApiService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HotTextPresenter_Factory implements Factory<HotTextPresenter> {
  private final MembersInjector<HotTextPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<IBuguaListItemAdapter<String, HotTextContract.Presenter>> adapterProvider;

  public HotTextPresenter_Factory(
      MembersInjector<HotTextPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaListItemAdapter<String, HotTextContract.Presenter>> adapterProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HotTextPresenter get() {
    // Order matters here. The constructor runs with both dependencies first, and member injection
    // follows on the finished object, so injected fields are not yet set while the constructor
    // executes.
    return MembersInjectors.injectMembers(
        membersInjector, new HotTextPresenter(apiServiceProvider.get(), adapterProvider.get()));
  }

  public static Factory<HotTextPresenter> create(
      MembersInjector<HotTextPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<IBuguaListItemAdapter<String, HotTextContract.Presenter>> adapterProvider) {
    return new HotTextPresenter_Factory(membersInjector, apiServiceProvider, adapterProvider);
  }
}
