/*
 * A page of discover-screen templates as Gson reads it through typeAdapter: a success flag, an
 * optional last id and message, and the template list.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.template.model.DiscoverTemplate;

import java.util.List;

/**
 * 发现页（推荐 / 最新）模板列表的一页
 */
@AutoValue
public abstract class DiscoverTemplateResponse {
    public abstract boolean isSuccess();

    /**
     * Boxed Long, so a missing value is null rather than 0.
     */
    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<DiscoverTemplate> getTemplates();

    public static TypeAdapter<DiscoverTemplateResponse> typeAdapter(Gson gson) {
        return new AutoValue_DiscoverTemplateResponse.GsonTypeAdapter(gson);
    }
}
