/*
 * Provides one SqlBrite per component, built with a logger that drops every message.
 */
package com.torbelor.model.db;

import com.squareup.sqlbrite.SqlBrite;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SqlBriteModule {

    @Provides
    @Singleton
    public SqlBrite provideSqlBrite() {
        // The builder is used only to attach the silent logger before building.
        SqlBrite.Builder builder = new SqlBrite.Builder();
        builder.logger(new SqlBrite.Logger() {
            @Override
            public void log(String message) {
                // SqlBrite log output is discarded.
            }
        });
        return builder.build();
    }

}
