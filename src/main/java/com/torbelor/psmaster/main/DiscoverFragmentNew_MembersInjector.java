/*
 * Sets DiscoverFragmentNew's templateDBManager field from a provider supplied at construction.
 * injectMembers rejects a null instance with NullPointerException before touching it. Otherwise it
 * asks the provider for a value on each call.
 */
package com.torbelor.psmaster.main;

import com.torbelor.model.template.db.TemplateDBManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragmentNew_MembersInjector implements MembersInjector<DiscoverFragmentNew> {
  private final Provider<TemplateDBManager> templateDBManagerProvider;

  public DiscoverFragmentNew_MembersInjector(Provider<TemplateDBManager> templateDBManagerProvider) {
    this.templateDBManagerProvider = templateDBManagerProvider;
  }

  @Override
  public void injectMembers(DiscoverFragmentNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateDBManager = templateDBManagerProvider.get();
  }
}
