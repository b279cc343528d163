/*
 * Reply with the items of one paste class, using bare accessor names rt, message, lastId and
 * pasters instead of get prefixes. Only message and the list may be null. typeAdapter returns its
 * Gson adapter.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 某分类的贴图列表
 */
@AutoValue
public abstract class PasteItemListResponse {
    public abstract boolean rt();

    @Nullable
    public abstract String message();

    public abstract long lastId();

    @Nullable
    public abstract List<PasteItem> pasters();

    public static TypeAdapter<PasteItemListResponse> typeAdapter(Gson gson) {
        return new AutoValue_PasteItemListResponse.GsonTypeAdapter(gson);
    }
}
