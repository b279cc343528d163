/*
 * Single template-center entry parsed by Gson: a success flag, an optional last id and message,
 * and the template with its thumb image string.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.template.model.Template;

/**
 * 图片模板和它的示意图（thumb）
 */
@AutoValue
public abstract class TemplateCenterTemplateResponse {
    public abstract boolean isSuccess();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    /**
     * Holds the same pair as TemplateWithThumb, flattened beside the response fields.
     */
    public abstract String getThumb();

    public abstract Template getTemplate();

    public static TypeAdapter<TemplateCenterTemplateResponse> typeAdapter(Gson gson) {
        return new AutoValue_TemplateCenterTemplateResponse.GsonTypeAdapter(gson);
    }
}
