/*
 * AutoValue user record with Parcelable support and a Gson TypeAdapter; both create methods build
 * AutoValue_User instances.
 */
package com.torbelor.model.account;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 用户信息
 */
@AutoValue
public abstract class User implements Parcelable {

    /**
     * Shorthand that leaves mobile null.
     */
    public static User create(long id, String name, String avatar, int gender) {
        return create(id, name, avatar, gender, null);
    }

    public static User create(long id, String name, String avatar, int gender, String mobile) {
        return new AutoValue_User(id, name, avatar, gender, mobile);
    }

    /**
     * Returns the adapter Gson uses to read and write User JSON.
     */
    public static TypeAdapter<User> typeAdapter(Gson gson) {
        return new AutoValue_User.GsonTypeAdapter(gson);
    }

    public abstract long getId();

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getAvatar();

    public abstract int getGender();

    @Nullable
    public abstract String getMobile();
}
