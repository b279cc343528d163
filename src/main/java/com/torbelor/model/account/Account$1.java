/*
 * Supplies an Observable that emits one User built from constant values and then completes.
 */
package com.torbelor.model.account;

import rx.Observable;
import rx.functions.Func0;

class Account$1 implements Func0<Observable<User>> {
    @Override
    public Observable<User> call() {
        return Observable.just(User.create(2, "登录测试", "", 2));
    }
}
