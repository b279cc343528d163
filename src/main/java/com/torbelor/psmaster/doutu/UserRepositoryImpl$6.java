/*
 * Rx mapper for an intro update. On success it sets the intro on the cached User in place and
 * stores it under userIntro. Failure throws IllegalStateException with the server message.
 */
package com.torbelor.psmaster.doutu;

import rx.functions.Func1;

class UserRepositoryImpl$6 implements Func1<RtNetworkEvent, User> {

    String intro;
    UserRepositoryImpl repository;


    @Override
    public User call(RtNetworkEvent rtNetworkEvent) {
        if (!rtNetworkEvent.isSuccess()) {
            throw new IllegalStateException(rtNetworkEvent.getMessage());
        }
        else {
            repository.user.setIntro(intro);
            repository.preferences.edit().putString("userIntro", this.intro).apply();
            return repository.user;
        }
    }
}
