/*
 * Keeps two strings in a private preferences file; save writes both together, and each is read
 * separately.
 */
package com.torbelor.psmaster.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 微信授权得到的 openid 和 access_token
 */
public class WxLoginSp {
  private SharedPreferences prefs;

  public WxLoginSp(Context context) {
    this.prefs = context.getSharedPreferences("wx_login", Context.MODE_PRIVATE);
  }

  public void save(String openId, String accessToken) {
    // Both values go into one edit so they are committed together; apply writes to disk
    // asynchronously.
    prefs.edit().putString("openid", openId).putString("access_token", accessToken).apply();
  }

  public String getOpenId() {
    // Falls back to an empty default when save has not been called.
    return prefs.getString("openid", "");
  }

  public String getAccessToken() {
    return prefs.getString("access_token", "");
  }
}
