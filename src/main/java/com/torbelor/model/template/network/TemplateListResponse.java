/*
 * A page of template-center items for one tab, parsed by Gson: a success flag, an optional last id
 * and message, and the TemplateCenterItem list.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.template.model.TemplateCenterItem;

import java.util.List;

/**
 * 模板中心某个标签下的模板列表的一页
 */
@AutoValue
public abstract class TemplateListResponse {
    public abstract boolean isSuccess();

    /**
     * Boxed Long, so a reply without it yields null instead of 0.
     */
    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<TemplateCenterItem> getTemplates();

    public static TypeAdapter<TemplateListResponse> typeAdapter(Gson gson) {
        return new AutoValue_TemplateListResponse.GsonTypeAdapter(gson);
    }
}
