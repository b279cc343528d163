/*
 * Reply holding every paste section. Unlike the message, getSections carries no @Nullable, while
 * lastId is a nullable Long. typeAdapter returns the Gson adapter that builds the reply from JSON.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 所有贴图分类及贴图，time 为数据的更新时间
 */
@AutoValue
public abstract class PasteDataResponse {
    public abstract boolean isSuccess();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<PasteSection> getSections();

    public abstract long getTime();

    public static TypeAdapter<PasteDataResponse> typeAdapter(Gson gson) {
        return new AutoValue_PasteDataResponse.GsonTypeAdapter(gson);
    }
}
