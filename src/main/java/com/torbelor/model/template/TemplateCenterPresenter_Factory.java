/*
 * Builds a TemplateCenterPresenter for Dagger. Each get() pulls a data source and a tab adapter
 * from the two providers and passes them to the constructor. It then runs the members injector on
 * the new instance before returning it.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.template.model.TemplateTab;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TemplateCenterPresenter_Factory implements Factory<TemplateCenterPresenter> {
  private final MembersInjector<TemplateCenterPresenter> membersInjector;

  private final Provider<ITemplateCenterDataSource> dataSourceProvider;

  private final Provider<IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>> tabAdapterProvider;

  public TemplateCenterPresenter_Factory(
      MembersInjector<TemplateCenterPresenter> membersInjector,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>> tabAdapterProvider) {
    this.membersInjector = membersInjector;
    this.dataSourceProvider = dataSourceProvider;
    this.tabAdapterProvider = tabAdapterProvider;
  }

  @Override
  public TemplateCenterPresenter get() {
    // Construction comes first and field injection second, so injected fields are not yet set
    // while the constructor runs. Each call yields a new presenter object.
    return MembersInjectors.injectMembers(
        membersInjector, new TemplateCenterPresenter(dataSourceProvider.get(), tabAdapterProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor: it only keeps the providers, so nothing is
   * resolved until get() is called.
   */
  public static Factory<TemplateCenterPresenter> create(
      MembersInjector<TemplateCenterPresenter> membersInjector,
      Provider<ITemplateCenterDataSource> dataSourceProvider,
      Provider<IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>> tabAdapterProvider) {
    return new TemplateCenterPresenter_Factory(membersInjector, dataSourceProvider, tabAdapterProvider);
  }
}
