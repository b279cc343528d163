/*
 * Creates the repository lazily. The method is synchronized so concurrent first calls share one
 * instance, and contexts passed on later calls are ignored.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

/**
 * 进程内唯一的 UserRepositoryImpl
 */
public class UserRepositoryFactory {
    private static IUserRepository instance;

    public static synchronized IUserRepository create(Context context) {
        if (instance == null) {
            instance = new UserRepositoryImpl(context);
        }
        return instance;
    }
}
