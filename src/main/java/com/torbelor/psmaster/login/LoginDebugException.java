/*
 * Checked exception that carries only a message and no cause.
 */
package com.torbelor.psmaster.login;

/**
 * 登录出错时上报给统计的异常
 */
public class LoginDebugException extends Exception {
    public LoginDebugException(String message) {
        super(message);
    }
}
