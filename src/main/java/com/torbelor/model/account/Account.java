/*
 * IAccount implementation whose getUser defers to Account$1, creating the source anew for each
 * subscriber.
 */
package com.torbelor.model.account;

import javax.inject.Inject;

import rx.Observable;

public class Account implements IAccount {

    @Inject
    public Account() {
    }

    @Override
    public Observable<User> getUser() {
        return Observable.defer(new Account$1());
    }
}
