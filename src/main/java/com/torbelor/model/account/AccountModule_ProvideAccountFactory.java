/*
 * Dagger factory that exposes an Account as IAccount. get takes an instance from the provider,
 * passes it to the module's provideAccount, null-checks it and returns it cast to IAccount.
 */
package com.torbelor.model.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountFactory implements Factory<IAccount> {
  private final AccountModule module;

  private final Provider<Account> accountProvider;

  public AccountModule_ProvideAccountFactory(AccountModule module, Provider<Account> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public IAccount get() {  
    Account account = accountProvider.get();
    // The module's return value is not kept; get returns the provider's own instance.
    module.provideAccount(account);
    Preconditions.checkNotNull(account, "Cannot return null from a non-@Nullable @Provides method");
    return (IAccount) account;
  }
}
