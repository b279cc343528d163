/*
 * Immutable value that Gson reads from JSON through the adapter returned by typeAdapter;
 * AutoValue_EmotionGif supplies the fields, equals and hashCode.
 */
package com.torbelor.psmaster.doutu;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 帖子里的一张表情：a 是否动图，b 缩略图地址，c 原图地址
 */
@AutoValue
public abstract class EmotionGif {

    public static TypeAdapter<EmotionGif> typeAdapter(Gson gson) {
        return new AutoValue_EmotionGif.GsonTypeAdapter(gson);
    }

    public abstract boolean a();

    public abstract String b();

    public abstract String c();
}
