/*
 * Fills the three @Inject fields of DiscoverListFragment from the providers it was created with.
 * Each injectMembers call asks every provider again, so whether the fragment gets a new or shared
 * object depends on that provider's scope.
 */
package com.torbelor.psmaster.main;

import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverListFragment_MembersInjector implements MembersInjector<DiscoverListFragment> {
  private final Provider<DiscoverTemplateContract.Presenter> presenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MoneyPackageManager> moneyPackageManagerProvider;

  public DiscoverListFragment_MembersInjector(Provider<DiscoverTemplateContract.Presenter> presenterProvider, Provider<ApiService> apiServiceProvider, Provider<MoneyPackageManager> moneyPackageManagerProvider) {  
    this.presenterProvider = presenterProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.moneyPackageManagerProvider = moneyPackageManagerProvider;  
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DiscoverListFragment> create(Provider<DiscoverTemplateContract.Presenter> presenterProvider, Provider<ApiService> apiServiceProvider, Provider<MoneyPackageManager> moneyPackageManagerProvider) {  
      return new DiscoverListFragment_MembersInjector(presenterProvider, apiServiceProvider, moneyPackageManagerProvider);
  }

  @Override
  public void injectMembers(DiscoverListFragment instance) {  
    // A null target fails with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The fragment's fields have no access modifier, so this class must stay in the same package
    // to assign them.
    instance.presenter = presenterProvider.get();  
    instance.apiService = apiServiceProvider.get();  
    instance.moneyPackageManager = moneyPackageManagerProvider.get();  
  }

  
}
