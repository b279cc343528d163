/*
 * Declares the presenter side of the login screen: a presenter can be attached to an IView,
 * started and detached.
 */
package com.torbelor.model.login;

import com.torbelor.buguabase.fragmework.IView;

/**
 * 登录页与其 presenter 的约定
 */
public interface LoginContract {
    interface Presenter {
        void start();

        void attach(IView view);

        void detach();
    }
}
