package com.torbelor.psmaster.login;

import com.torbelor.model.account.User;

/**
 * 第三方登录取得用户资料后交给 {@link Callback}
 */
public abstract class LoginHandler {
    protected final Callback callback;

    public LoginHandler(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * @param user 第三方平台的用户资料
         * @param pt 平台：1 微信，2 QQ
         * @param info 平台返回的完整资料（JSON）
         */
        void onLoginSuccess(User user, int pt, String info);

        /**
         * 取第三方资料失败
         */
        void onLoginFailed();
    }
}
