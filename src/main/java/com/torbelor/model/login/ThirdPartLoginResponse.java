/*
 * Holds the parsed reply of a third-party sign-in: a success flag, an optional ticket, whether the
 * account is new, and the user's profile fields. Getters marked Nullable may return null, while
 * id, gender and the two flags are primitives and always hold a value.
 */
package com.torbelor.model.login;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 第三方登录（sign_in/sso）的结果
 */
@AutoValue
public abstract class ThirdPartLoginResponse {
    public abstract boolean getRt();

    @Nullable
    public abstract String getTicket();

    public abstract boolean isNewUser();

    @Nullable
    public abstract String getNickName();

    public abstract long getId();

    @Nullable
    public abstract String getAvatar();

    public abstract int getGender();

    @Nullable
    public abstract String getMobile();

    public static TypeAdapter<ThirdPartLoginResponse> typeAdapter(Gson gson) {
        return new AutoValue_ThirdPartLoginResponse.GsonTypeAdapter(gson);
    }
}
