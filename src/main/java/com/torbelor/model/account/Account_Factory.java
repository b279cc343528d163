/*
 * Dagger factory that builds a new Account on every get call.
 */
package com.torbelor.model.account;

import dagger.internal.Factory;

public final class Account_Factory implements Factory<Account> {
  @Override
  public Account get() {  
    return new Account();
  }
  
  static {
    new Account_Factory();
  }
}
