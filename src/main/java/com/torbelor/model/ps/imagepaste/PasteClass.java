/*
 * Public value type for a paste class: an id and an optional name. create builds an instance, and
 * typeAdapter supplies the Gson adapter that converts it to and from JSON.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 贴图分类
 */
@AutoValue
public abstract class PasteClass {
    public abstract long getId();

    @Nullable
    public abstract String getName();

    public static PasteClass create(long id, String name) {
        return new AutoValue_PasteClass(id, name);
    }

    public static TypeAdapter<PasteClass> typeAdapter(Gson gson) {
        return new AutoValue_PasteClass.GsonTypeAdapter(gson);
    }
}
