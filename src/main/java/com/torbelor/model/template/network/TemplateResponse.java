/*
 * A page of face-swap templates, each paired with its thumbnail through TemplateWithThumb, parsed
 * by Gson together with a success flag and an optional last id and message.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 换脸模板列表的一页
 */
@AutoValue
public abstract class TemplateResponse {
    public abstract boolean isSuccess();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<TemplateWithThumb> getTemplates();

    public static TypeAdapter<TemplateResponse> typeAdapter(Gson gson) {
        return new AutoValue_TemplateResponse.GsonTypeAdapter(gson);
    }
}
