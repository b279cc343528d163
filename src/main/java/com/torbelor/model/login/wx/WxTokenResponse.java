/*
 * Holds the token reply from WeChat's OAuth access-token call: access and refresh tokens,
 * lifetime, openid, scope and unionid. No getter is marked Nullable, unlike the user-info model.
 */
package com.torbelor.model.login.wx;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 微信 sns/oauth2/access_token 的结果
 */
@AutoValue
public abstract class WxTokenResponse {
    public abstract String getAccessToken();

    public abstract int getExpiresIn();

    public abstract String getRefreshToken();

    public abstract String getOpenid();

    public abstract String getScope();

    public abstract String getUnionid();

    public static TypeAdapter<WxTokenResponse> typeAdapter(Gson gson) {
        return new AutoValue_WxTokenResponse.GsonTypeAdapter(gson);
    }
}
