/*
 * Text style of a template element. Every property is nullable, so a missing value stays null.
 * Gson parses it through typeAdapter, and it can travel in a Parcel.
 */
package com.torbelor.model.template.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 文字元素的样式
 */
public abstract class ItemStyle implements Parcelable {
    @Nullable
    public abstract String getTextColor();

    @Nullable
    public abstract String getBorderColor();

    @Nullable
    public abstract String getText();

    @Nullable
    public abstract Integer getLayer();

    public static TypeAdapter<ItemStyle> typeAdapter(Gson gson) {
        return new $AutoValue_ItemStyle.GsonTypeAdapter(gson);
    }
}
