/*
 * Describes the WeChat user-info reply as a value type: every getter except getSex may return
 * null, and sex is a plain int. typeAdapter hands Gson the adapter that builds instances, and
 * their equals and hashCode compare all nine properties.
 */
package com.torbelor.model.login.wx;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 微信 sns/userinfo 的结果
 */
@AutoValue
public abstract class WxUserInfoResponse {
    @Nullable
    public abstract String getOpenid();

    @Nullable
    public abstract String getNickname();

    public abstract int getSex();

    @Nullable
    public abstract String getCity();

    @Nullable
    public abstract String getProvince();

    @Nullable
    public abstract String getCountry();

    @Nullable
    public abstract String getHeadimgurl();

    @Nullable
    public abstract String getUnionid();

    @Nullable
    public abstract List<String> getPrivilege();

    public static TypeAdapter<WxUserInfoResponse> typeAdapter(Gson gson) {
        return new AutoValue_WxUserInfoResponse.GsonTypeAdapter(gson);
    }
}
