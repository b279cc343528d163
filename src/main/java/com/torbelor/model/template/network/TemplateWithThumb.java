/*
 * Face-swap template paired with its thumbnail string, read by Gson through the adapter that
 * typeAdapter returns; neither value is marked nullable.
 */
package com.torbelor.model.template.network;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.template.model.Template;

/**
 * 换脸模板和它的缩略图
 */
@AutoValue
public abstract class TemplateWithThumb {
    public abstract String getThumb();

    public abstract Template getTemplate();

    public static TypeAdapter<TemplateWithThumb> typeAdapter(Gson gson) {
        return new AutoValue_TemplateWithThumb.GsonTypeAdapter(gson);
    }
}
