/*
 * Dagger factory for AddTextPresenter. Each get pulls the file, template and local generator from
 * their providers in constructor order, builds the presenter, and then runs member injection on
 * it.
 */
package com.torbelor.model.template;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.model.Template;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AddTextPresenter_Factory implements Factory<AddTextPresenter> {
  private final MembersInjector<AddTextPresenter> membersInjector;

  private final Provider<BuguaFile> fileProvider;

  private final Provider<Template> templateProvider;

  private final Provider<ITemplateLocalGenerator> generatorProvider;

  public AddTextPresenter_Factory(
      MembersInjector<AddTextPresenter> membersInjector,
      Provider<BuguaFile> fileProvider,
      Provider<Template> templateProvider,
      Provider<ITemplateLocalGenerator> generatorProvider) {
    this.membersInjector = membersInjector;
    this.fileProvider = fileProvider;
    this.templateProvider = templateProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public AddTextPresenter get() {
    // Members are injected after the constructor returns, so the constructor cannot rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new AddTextPresenter(fileProvider.get(), templateProvider.get(), generatorProvider.get()));
  }

  /**
   * Static creator that only stores the injector and providers, so nothing is resolved until get
   * is called.
   */
  public static Factory<AddTextPresenter> create(
      MembersInjector<AddTextPresenter> membersInjector,
      Provider<BuguaFile> fileProvider,
      Provider<Template> templateProvider,
      Provider<ITemplateLocalGenerator> generatorProvider) {
    return new AddTextPresenter_Factory(membersInjector, fileProvider, templateProvider, generatorProvider);
  }
}
