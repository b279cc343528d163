/*
 * Dagger module that binds IAccount to the injectable Account.
 */
package com.torbelor.model.account;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {

    @Provides
    IAccount provideAccount(Account account) {
        return account;
    }
}
