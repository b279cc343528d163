/*
 * AutoValue response for the money-package ad, carrying the title, ad URL and icon plus the
 * nullable last id and message from IBuguaResponse; Gson reads it through typeAdapter.
 */
package com.torbelor.model.ad;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.network.IBuguaResponse;

/**
 * 红包广告：标题、落地页和图标
 */
@AutoValue
public abstract class MoneyPackageAdResponse implements IBuguaResponse {

    public static TypeAdapter<MoneyPackageAdResponse> typeAdapter(Gson gson) {
        return new AutoValue_MoneyPackageAdResponse.GsonTypeAdapter(gson);
    }

    @Nullable
    @Override
    public abstract Long getLastId();

    @Nullable
    @Override
    public abstract String getMessage();

    public abstract String getTitle();

    public abstract String getAdUrl();

    public abstract String getIcon();
}
