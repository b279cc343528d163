/*
 * Provides TemplateDBManager instances, wiring in the database helper and an SqlBrite instance
 * taken from their providers.
 */
package com.torbelor.model.template.db;

import com.squareup.sqlbrite.SqlBrite;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TemplateDBManager_Factory implements Factory<TemplateDBManager> {
  private final Provider<TemplateDBHelper> templateDBHelperProvider;

  private final Provider<SqlBrite> sqlBriteProvider;

  public TemplateDBManager_Factory(
      Provider<TemplateDBHelper> templateDBHelperProvider,
      Provider<SqlBrite> sqlBriteProvider) {
    this.templateDBHelperProvider = templateDBHelperProvider;
    this.sqlBriteProvider = sqlBriteProvider;
  }

  @Override
  public TemplateDBManager get() {
    // Both providers are read on every call, so each manager gets whatever helper and SqlBrite
    // instances those bindings hand out at that moment.
    return new TemplateDBManager(templateDBHelperProvider.get(), sqlBriteProvider.get());
  }

  public static Factory<TemplateDBManager> create(
      Provider<TemplateDBHelper> templateDBHelperProvider,
      Provider<SqlBrite> sqlBriteProvider) {
    return new TemplateDBManager_Factory(templateDBHelperProvider, sqlBriteProvider);
  }
}
