/*
 * Creates a new FileManager on each get(), passing the Application taken from its provider at that
 * moment. There is no null check, because a constructor call cannot return null.
 */
package com.torbelor.model.file;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileManager_Factory implements Factory<FileManager> {
  private final Provider<Application> applicationProvider;

  public FileManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileManager get() {
    return new FileManager(applicationProvider.get());
  }

  public static Factory<FileManager> create(Provider<Application> applicationProvider) {
    return new FileManager_Factory(applicationProvider);
  }
}
