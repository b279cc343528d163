/*
 * Dagger module that provides one database helper and one download manager per component. The
 * manager wraps the helper in a BriteDatabase that runs queries on the io scheduler and logs its
 * SQL under the SQL tag. The manager saves downloads in the helper's download directory.
 */
package com.torbelor.buguabase.webfile;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.Provides;

import javax.inject.Singleton;

import rx.schedulers.Schedulers;

@dagger.Module
public class WebFileModule {
    @Provides
    @Singleton
    WebFileDBHelper provideDbHelper(Application app) {
        return new WebFileDBHelper(app);
    }

    @Provides
    @Singleton
    IBuguaDownloadManager provideDownloadManager(WebFileDBHelper dbHelper) {
        SqlBrite.Builder builder = new SqlBrite.Builder();
        SqlBrite sqlBrite = builder.logger(new SqlBrite.Logger() {
            @Override public void log(String message) {
                Logger.t("SQL").d(message);
            }
        }).build();

        BriteDatabase database = sqlBrite.wrapDatabaseHelper(dbHelper, Schedulers.io());
        return new BuguaDownloadManagerImpl(database, dbHelper.getDownloadDir());
    }
}
