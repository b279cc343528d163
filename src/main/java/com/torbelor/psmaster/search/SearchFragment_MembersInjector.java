/*
 * Injects a SearchFragment by taking a presenter from the given provider and assigning it to the
 * fragment's presenter field.
 */
package com.torbelor.psmaster.search;

import com.torbelor.model.template.SearchTemplateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchTemplateContract.Presenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<SearchTemplateContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchTemplateContract.Presenter> presenterProvider) {
    return new SearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked; each
    // call does a fresh get on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
