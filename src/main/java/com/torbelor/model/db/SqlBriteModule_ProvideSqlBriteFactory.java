/*
 * Supplies the SqlBrite instance for injection by calling SqlBriteModule.provideSqlBrite, which
 * takes no dependencies, and throwing a NullPointerException if it returns null. Each get() calls
 * the module anew, and nothing is cached here.
 */
package com.torbelor.model.db;

import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SqlBriteModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {
  private final SqlBriteModule module;

  public SqlBriteModule_ProvideSqlBriteFactory(SqlBriteModule module) {
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    return Preconditions.checkNotNull(
        module.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SqlBrite> create(SqlBriteModule module) {
    return new SqlBriteModule_ProvideSqlBriteFactory(module);
  }
}
