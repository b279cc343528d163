/*
 * Rx mapper for a combined gender and birthday update. On success it mutates the cached User and
 * saves both values in one preferences edit. Failure throws a plain RuntimeException, not
 * IllegalStateException.
 */
package com.torbelor.psmaster.doutu;

import rx.functions.Func1;

class UserRepositoryImpl$5 implements Func1<RtNetworkEvent, User> {
    User.Gender gender;
    UserRepositoryImpl repository;
    long birthday;

    @Override
    public User call(RtNetworkEvent rtNetworkEvent) {
        if (!rtNetworkEvent.isSuccess()) {
            throw new RuntimeException(rtNetworkEvent.getMessage());
        }
        else {
            repository.user.setGender(gender);
            repository.user.setBirthday(birthday);
            repository.preferences.edit().putInt("userGender", gender.code).putLong("userBirthday", (birthday)).apply();
            return repository.user;
        }
    }
}
