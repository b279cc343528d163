/*
 * Keeps a login flag and the signed-in mobile number in the private "login_info" preferences file.
 * Dagger builds it through the Application constructor, and the other constructor accepts any
 * Context. Logging out with setLoggedIn(false) also blanks the stored number, so hasMobile then
 * returns false.
 */
package com.torbelor.psmaster.sp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoginSp {

  private SharedPreferences prefs;

  public LoginSp(Context context) {
    this.prefs = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
  }

  @Inject
  public LoginSp(Application application) {
    prefs = application.getSharedPreferences("login_info", Context.MODE_PRIVATE);
  }

  public void setMobile(String mobile) {
    prefs.edit().putString("mobile", mobile).apply();
  }

  public void setLoggedIn(boolean isLoggedIn) {
    prefs.edit().putBoolean("login", isLoggedIn).apply();
    if (!isLoggedIn) {
      // 移除之前登录所存储的手机号
      setMobile("");
    }
  }

  public boolean hasMobile() {
    // A missing key and a stored "" both count as having no mobile.
    return !TextUtils.isEmpty(prefs.getString("mobile", ""));
  }

  public boolean isLoggedIn() {
    return prefs.getBoolean("login", false);
  }

  public String getMobile() {
    return prefs.getString("mobile", "");
  }
}
