/*
 * An immutable post value read from JSON. AutoValue implements the accessors, and typeAdapter
 * returns its Gson adapter. That adapter must be known to Gson, because Gson cannot instantiate
 * this abstract class on its own.
 */
package com.torbelor.psmaster.doutu;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 帖子正文：a 评论数，b 内容，c 表情，d id，e 是否精华，f 是否已赞，g 赞数，h 时间，i 标题
 */
@AutoValue
public abstract class PostInfo {

    public static TypeAdapter<PostInfo> typeAdapter(Gson gson) {
        return new AutoValue_PostInfo.GsonTypeAdapter(gson);
    }

    public abstract int a();

    public abstract String b();

    public abstract List<EmotionGif> c();

    public abstract long d();

    public abstract boolean e();

    public abstract boolean f();

    public abstract int g();

    public abstract long h();

    public abstract String i();
}
