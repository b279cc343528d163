/*
 * Carries no data; SettingActivity posts instances of it on EventBus to announce a logout.
 */
package com.torbelor.psmaster.setting;

public class LoginOut {

    public LoginOut(){

    }
}
