/*
 * Tab of the template center, read from JSON by Gson through the adapter that typeAdapter returns.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 模板中心的标签页
 */
public abstract class TemplateTab {
    public abstract String getName();

    public abstract long getId();

    public static TypeAdapter<TemplateTab> typeAdapter(Gson gson) {
        return new AutoValue_TemplateTab.GsonTypeAdapter(gson);
    }
}
