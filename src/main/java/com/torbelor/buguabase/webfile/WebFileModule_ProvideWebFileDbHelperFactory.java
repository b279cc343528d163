/*
 * Dagger factory that asks WebFileModule for the WebFileDBHelper, passing it the Application from
 * its provider.
 */
package com.torbelor.buguabase.webfile;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebFileModule_ProvideWebFileDbHelperFactory implements Factory<WebFileDBHelper> {
  private final WebFileModule module;

  private final Provider<Application> appProvider;

  public WebFileModule_ProvideWebFileDbHelperFactory(
      WebFileModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public WebFileDBHelper get() {
    // The module is called on every get; a null result throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.provideDbHelper(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebFileDBHelper> create(
      WebFileModule module, Provider<Application> appProvider) {
    return new WebFileModule_ProvideWebFileDbHelperFactory(module, appProvider);
  }
}
