/*
 * Public value type for one paste item. Every field except the primitive id may be null, so
 * callers reading the URLs, name, word or colors must check for null. typeAdapter returns its Gson
 * adapter for JSON conversion.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 贴图
 */
@AutoValue
public abstract class PasteItem {
    @Nullable
    public abstract String getThumb();

    @Nullable
    public abstract String getUrl();

    public abstract long getId();

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getWord();

    @Nullable
    public abstract String getColor();

    @Nullable
    public abstract String getBorderColor();

    public static TypeAdapter<PasteItem> typeAdapter(Gson gson) {
        return new AutoValue_PasteItem.GsonTypeAdapter(gson);
    }
}
