/*
 * Reply to the last-update query: a success flag, an optional message, a primitive time, and a
 * lastId that may be null because it is a boxed Long. Converted through the Gson adapter from
 * typeAdapter.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 贴图数据的最后更新时间
 */
@AutoValue
public abstract class PasteDataLastUpdateResponse {
    public abstract boolean isSuccess();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract long getTime();

    public static TypeAdapter<PasteDataLastUpdateResponse> typeAdapter(Gson gson) {
        return new AutoValue_PasteDataLastUpdateResponse.GsonTypeAdapter(gson);
    }
}
