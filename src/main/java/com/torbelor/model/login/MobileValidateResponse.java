/*
 * Holds the parsed reply to a verification-code check: a success flag, an optional cursor and
 * message, and the bound phone number. Instances are read from JSON through the Gson adapter that
 * typeAdapter returns.
 */
package com.torbelor.model.login;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 验证码确认的结果，成功时带回绑定的手机号
 */
@AutoValue
public abstract class MobileValidateResponse {
    public abstract boolean getRt();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    @Nullable
    public abstract String getMobile();

    public static TypeAdapter<MobileValidateResponse> typeAdapter(Gson gson) {
        return new AutoValue_MobileValidateResponse.GsonTypeAdapter(gson);
    }
}
