package com.torbelor.psmaster.doutu;

/**
 * 用户资料的本地缓存
 */
public interface IBuguaUserRepository {
}
