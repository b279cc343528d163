/*
 * Rx mapper for a gender update. On success it sets the gender on the cached User in place and
 * stores its code under userGender. Failure throws IllegalStateException with the server message.
 */
package com.torbelor.psmaster.doutu;

import rx.functions.Func1;

class UserRepositoryImpl$4 implements Func1<RtNetworkEvent, User> {

    User.Gender gender;
    UserRepositoryImpl repository;



    @Override
    public User call(RtNetworkEvent rtNetworkEvent) {
        if (!rtNetworkEvent.isSuccess()) {
            throw new IllegalStateException(rtNetworkEvent.getMessage());
        }
        else {
            repository.user.setGender(gender);
            repository.preferences.edit().putInt("userGender", gender.code).apply();
            return repository.user;
        }
    }
}
