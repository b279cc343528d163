/*
 * Response model holding a success flag, an optional message and an optional text list, read from
 * JSON through the Gson adapter that typeAdapter returns.
 */
package com.torbelor.model.ps.textpaste;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 热门文字列表
 */
@AutoValue
public abstract class HotTextResponse {
    public abstract boolean success();

    @Nullable
    public abstract String message();

    @Nullable
    public abstract List<String> texts();

    public static TypeAdapter<HotTextResponse> typeAdapter(Gson gson) {
        return new AutoValue_HotTextResponse.GsonTypeAdapter(gson);
    }
}
