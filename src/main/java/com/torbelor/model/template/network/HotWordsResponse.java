/*
 * Hot search words for the search screen, parsed by Gson along with a success flag, an optional
 * message and a last id.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索页的热门搜索词
 */
public abstract class HotWordsResponse {
    public abstract boolean isSuccess();

    /**
     * The key is given explicitly as last_id; it is nullable, so a reply without it leaves null.
     */
    @SerializedName("last_id")
    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<String> getWords();

    public static TypeAdapter<HotWordsResponse> typeAdapter(Gson gson) {
        return new AutoValue_HotWordsResponse.GsonTypeAdapter(gson);
    }
}
