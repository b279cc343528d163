/*
 * Defines the image and text of one of the user's comments, both nullable, read from JSON through
 * the adapter that typeAdapter returns.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 我的评论的图片与文字
 */
@AutoValue
public abstract class MyComment {
    @Nullable
    public abstract String getImage();

    @Nullable
    public abstract String getText();

    public static TypeAdapter<MyComment> typeAdapter(Gson gson) {
        return new AutoValue_MyComment.GsonTypeAdapter(gson);
    }
}
