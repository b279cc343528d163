/*
 * The template center's tab list, parsed by Gson together with a success flag and an optional last
 * id and message; getTabs is not marked nullable.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.template.model.TemplateTab;

import java.util.List;

/**
 * 模板中心的标签列表
 */
@AutoValue
public abstract class TemplateTabResponse {
    public abstract boolean isSuccess();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<TemplateTab> getTabs();

    public static TypeAdapter<TemplateTabResponse> typeAdapter(Gson gson) {
        return new AutoValue_TemplateTabResponse.GsonTypeAdapter(gson);
    }
}
