/*
 * Public value type for a reply listing paste classes. It has no factory method here; typeAdapter
 * returns the Gson adapter that converts it to and from JSON.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 贴图分类列表
 */
@AutoValue
public abstract class PasteClassResponse {
    public abstract boolean isSuccess();

    @Nullable
    public abstract String getMessage();

    public abstract long getLastId();

    @Nullable
    public abstract List<PasteClass> getPasteClasses();

    public static TypeAdapter<PasteClassResponse> typeAdapter(Gson gson) {
        return new AutoValue_PasteClassResponse.GsonTypeAdapter(gson);
    }
}
