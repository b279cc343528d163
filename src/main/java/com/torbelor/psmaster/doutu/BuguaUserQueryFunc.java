/*
 * Turns a successful user query response into its first ChatUser and saves it through the
 * repository; a failed response or a null or empty user list throws IllegalStateException.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

import rx.functions.Func1;

class BuguaUserQueryFunc implements Func1<UserQueryRjo, ChatUser> {
    /**
     * Must be assigned before call runs, since saveUser is invoked on it.
     */
    BuguaUserRepositoryImpl repository;

    @Override
    public ChatUser call(UserQueryRjo userQueryRjo) {
        if (!userQueryRjo.isSuccess()) {
            throw new IllegalStateException(userQueryRjo.getMessage());
        }

        List<ChatUser> users = userQueryRjo.getUsers();
        if (users == null || users.size() <= 0) {
            throw new IllegalStateException("没有查询到用户信息");
        }

        ChatUser user = users.get(0);
        repository.saveUser(user);

        return user;
    }
}
