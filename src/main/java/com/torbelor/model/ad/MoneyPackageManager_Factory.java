/*
 * Dagger factory that builds MoneyPackageManager with its no-argument constructor and then fills
 * its injected fields.
 */
package com.torbelor.model.ad;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MoneyPackageManager_Factory implements Factory<MoneyPackageManager> {
  private final MembersInjector<MoneyPackageManager> moneyPackageManagerMembersInjector;

  public MoneyPackageManager_Factory(
      MembersInjector<MoneyPackageManager> moneyPackageManagerMembersInjector) {
    this.moneyPackageManagerMembersInjector = moneyPackageManagerMembersInjector;
  }

  @Override
  public MoneyPackageManager get() {
    // injectMembers sets the fields on the new object and returns it, so the returned instance
    // already has apiService set.
    return MembersInjectors.injectMembers(
        moneyPackageManagerMembersInjector, new MoneyPackageManager());
  }

  public static Factory<MoneyPackageManager> create(
      MembersInjector<MoneyPackageManager> moneyPackageManagerMembersInjector) {
    return new MoneyPackageManager_Factory(moneyPackageManagerMembersInjector);
  }
}
