/*
 * Immutable number pair that Gson reads from JSON through the adapter returned by typeAdapter;
 * AutoValue_EmotionSize provides the implementation.
 */
package com.torbelor.psmaster.doutu;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 帖子里表情的尺寸：a 为高，b 为宽
 */
@AutoValue
public abstract class EmotionSize {

    public static TypeAdapter<EmotionSize> typeAdapter(Gson gson) {
        return new AutoValue_EmotionSize.GsonTypeAdapter(gson);
    }

    public abstract int a();

    public abstract int b();
}
