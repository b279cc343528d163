/*
 * Supplies TemplateDBHelper instances built from the application context, with member injection
 * applied after construction.
 */
package com.torbelor.model.template.db;

import android.app.Application;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TemplateDBHelper_Factory implements Factory<TemplateDBHelper> {
  private final MembersInjector<TemplateDBHelper> membersInjector;

  private final Provider<Application> contextProvider;

  public TemplateDBHelper_Factory(
      MembersInjector<TemplateDBHelper> membersInjector,
      Provider<Application> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public TemplateDBHelper get() {
    // Each get() constructs a new helper; SQLiteOpenHelper opens the database lazily, so
    // construction alone does not touch the database file.
    return MembersInjectors.injectMembers(
        membersInjector, new TemplateDBHelper(contextProvider.get()));
  }

  public static Factory<TemplateDBHelper> create(
      MembersInjector<TemplateDBHelper> membersInjector,
      Provider<Application> contextProvider) {
    return new TemplateDBHelper_Factory(membersInjector, contextProvider);
  }
}
