/*
 * Gives access to the current user through a single getter.
 */
package com.torbelor.psmaster.doutu;

/**
 * 当前登录的斗图用户
 */
public interface IUserRepository {
    User getUser();
}
