/*
 * Creates a LocalFaceHistoryPresenter on each get() from a TemplateDBManager and the Application,
 * both drawn from providers. It then runs member injection on the new presenter before returning
 * it.
 */
package com.torbelor.model.template;

import android.app.Application;
import com.torbelor.model.template.db.TemplateDBManager;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LocalFaceHistoryPresenter_Factory implements Factory<LocalFaceHistoryPresenter> {
  private final MembersInjector<LocalFaceHistoryPresenter> membersInjector;

  private final Provider<TemplateDBManager> dbManagerProvider;

  /**
   * Supplies the Application that the presenter's constructor takes as its second argument.
   */
  private final Provider<Application> contextProvider;

  public LocalFaceHistoryPresenter_Factory(
      MembersInjector<LocalFaceHistoryPresenter> membersInjector,
      Provider<TemplateDBManager> dbManagerProvider,
      Provider<Application> contextProvider) {
    this.membersInjector = membersInjector;
    this.dbManagerProvider = dbManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalFaceHistoryPresenter get() {
    // Providers are read in constructor-argument order, database manager first. A new presenter is
    // built on every call, so any sharing comes from the scope of whatever wraps this factory.
    return MembersInjectors.injectMembers(
        membersInjector, new LocalFaceHistoryPresenter(dbManagerProvider.get(), contextProvider.get()));
  }

  public static Factory<LocalFaceHistoryPresenter> create(
      MembersInjector<LocalFaceHistoryPresenter> membersInjector,
      Provider<TemplateDBManager> dbManagerProvider,
      Provider<Application> contextProvider) {
    return new LocalFaceHistoryPresenter_Factory(membersInjector, dbManagerProvider, contextProvider);
  }
}
