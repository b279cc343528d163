/*
 * Entry in a discover feed: a recommendation id, a nested Cover, a category, a use count and
 * author details. It is read through Gson, with snake_case keys mapped onto the getters.
 */
package com.torbelor.model.template.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class DiscoverTemplate implements Parcelable{
    @SerializedName("recommend_id")
    public abstract long getRecommendId();

    /**
     * Held as a byte, so only type codes from -128 to 127 are representable.
     */
    public abstract byte getType();

    public abstract Cover getCover();

    public abstract int getCategory();

    @SerializedName("use_times")
    public abstract int getUseTimes();

    @SerializedName("author_name")
    public abstract String getAuthorName();

    @SerializedName("author_avatar")
    public abstract String getAuthorAvatar();

    public static TypeAdapter<DiscoverTemplate> typeAdapter(Gson gson) {
        return new $AutoValue_DiscoverTemplate.GsonTypeAdapter(gson);
    }
}
