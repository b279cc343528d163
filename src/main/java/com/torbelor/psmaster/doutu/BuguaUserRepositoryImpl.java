/*
 * Persists ChatUser fields into the supplied SharedPreferences, one entry per field, under a key
 * made of a short field prefix and the user's numeric id.
 */
package com.torbelor.psmaster.doutu;

import android.content.SharedPreferences;

public class BuguaUserRepositoryImpl implements IBuguaUserRepository {

    private SharedPreferences preferences;

    public BuguaUserRepositoryImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private String getNicknameKey(long userId) {
        return "nick" + userId;
    }


    private String getGenderKey(long userId) {
        return "g" + userId;
    }

    private String getAvatarKey(long userId) {
        return "avatar" + userId;
    }

    private String getBirthdayKey(long userId) {
        return "b" + userId;
    }

    private String getNameKey(long userId) {
        return "name" + userId;
    }

    /**
     * Writes all five fields through one editor committed with apply; for user 7 the keys are
     * name7, avatar7, g7, b7 and nick7, and the nick key holds getNickname.
     */
    void saveUser(ChatUser user) {
        preferences.edit()
                .putString(getNameKey(user.getId()), user.getName())
                .putString(getAvatarKey(user.getId()), user.getAvatar())
                .putInt(getGenderKey(user.getId()), user.getGender())
                .putLong(getBirthdayKey(user.getId()), user.getBirthday())
                .putString(getNicknameKey(user.getId()), user.getNickname())
                .apply();
    }

    private static class NoCachedUserException extends Exception {
    }
}
