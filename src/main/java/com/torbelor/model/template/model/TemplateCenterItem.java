/*
 * Grid entry for a template listing: thumbnail, type, id, pixel size and use count, read through
 * Gson.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class TemplateCenterItem {
    public static TypeAdapter<TemplateCenterItem> typeAdapter(Gson gson) {
        return new AutoValue_TemplateCenterItem.GsonTypeAdapter(gson);
    }

    public abstract String getThumb();

    public abstract int getType();

    public abstract long getId();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The JSON key use_times feeds this getter.
     */
    @SerializedName("use_times")
    public abstract int getUsedTimes();
}
