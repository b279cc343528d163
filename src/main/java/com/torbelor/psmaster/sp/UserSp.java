/*
 * Saves one User's fields into the private "user_info" preferences file and rebuilds a User from
 * them, through one process-wide instance created on the first getInstance call.
 */
package com.torbelor.psmaster.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbelor.model.account.User;

public class UserSp {

  private SharedPreferences prefs;
  private static UserSp instance;

  private UserSp(Context context) {
    this.prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
  }

  /**
   * Synchronized so two threads can't both create the instance; the Context passed on later calls
   * is ignored.
   */
  public static synchronized UserSp getInstance(Context context) {
    if (instance == null) {
      instance = new UserSp(context);
    }

    return instance;
  }

  public void saveUser(User user) {
    prefs.edit()
        .putLong("id", user.getId())
        .putString("name", user.getName())
        .putString("avatar", user.getAvatar())
        .putInt("gender", user.getGender())
        .putString("mobile", user.getMobile())
        .apply();
  }

  /**
   * With nothing saved, the fields fall back to id -1, an empty name, avatar and mobile, and
   * gender 3.
   */
  public User loadUser() {
    return User.create(prefs.getLong("id", -1),
        prefs.getString("name", ""),
        prefs.getString("avatar", ""),
        prefs.getInt("gender", 3),
        prefs.getString("mobile", "")
    );
  }
}
