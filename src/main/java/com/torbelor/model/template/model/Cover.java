/*
 * Cover image record holding an original picture, an effect picture, an effect thumbnail and
 * integer dimensions, read through Gson from the keys origin_pic, effect_pic and effect_thumb.
 */
package com.torbelor.model.template.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Cover implements Parcelable {
    @SerializedName("origin_pic")
    public abstract String getOriginPic();

    @SerializedName("effect_thumb")
    public abstract String getEffectThumb();

    @SerializedName("effect_pic")
    public abstract String getEffectPic();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The Gson instance is passed through so nested values can be resolved by its registered
     * adapters.
     */
    public static TypeAdapter<Cover> typeAdapter(Gson gson) {
        return new $AutoValue_Cover.GsonTypeAdapter(gson);
    }
}
