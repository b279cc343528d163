/*
 * Single-method contract that exposes the current user as an Observable.
 */
package com.torbelor.model.account;

import rx.Observable;

/**
 * 当前账号
 */
public interface IAccount {

    Observable<User> getUser();
}
