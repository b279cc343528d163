/*
 * Rx mapper for a rename response. On success it rebuilds the repository's cached User with the
 * new name, swaps it in and stores the name. On failure it throws with the server message. Both
 * fields must be assigned before call runs.
 */
package com.torbelor.psmaster.doutu;

import rx.functions.Func1;

class UserRepositoryImpl$3 implements Func1<RtNetworkEvent, User> {
    String name;
    UserRepositoryImpl repository;



    @Override
    public User call(RtNetworkEvent rtNetworkEvent) {
        if(!rtNetworkEvent.isSuccess()){
            throw new IllegalStateException(rtNetworkEvent.getMessage());
        }
        else {
            User user = repository.user;
            User.Builder builder = user.toBuilder();

            builder.setName(name);

            repository.user = builder.build();

            repository.preferences.edit().putString("userName", name).apply();

            return repository.user;
        }
    }
}
