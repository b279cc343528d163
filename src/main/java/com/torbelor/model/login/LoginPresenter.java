/*
 * Meets the login presenter contract with start, attach and detach all left empty, so no view is
 * kept.
 */
package com.torbelor.model.login;

import com.torbelor.buguabase.fragmework.IView;

public class LoginPresenter implements LoginContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void attach(IView view) {

    }

    @Override
    public void detach() {

    }
}
