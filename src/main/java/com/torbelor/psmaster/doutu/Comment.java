/*
 * Immutable comment record read from JSON with Gson. AutoValue supplies the concrete class, and
 * its nested GsonTypeAdapter maps JSON fields onto the abstract accessors.
 */
package com.torbelor.psmaster.doutu;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 帖子下的一条评论（楼层）：a 回复数，b 回复，c 内容，d 表情尺寸，e 楼层，f id，g 是否已赞，
 * h 赞数，i 表情，j 发表时间，k 评论人
 */
@AutoValue
public abstract class Comment {

    /**
     * Gson cannot build an abstract class, so this factory returns the adapter that reads into the
     * AutoValue implementation instead.
     */
    public static TypeAdapter<Comment> typeAdapter(Gson gson) {
        return new AutoValue_Comment.GsonTypeAdapter(gson);
    }

    public abstract int a();

    public abstract List<Reply> b();

    public abstract String c();

    public abstract List<EmotionSize> d();

    public abstract int e();

    public abstract long f();

    public abstract boolean g();

    public abstract int h();

    public abstract List<EmotionGif> i();

    public abstract long j();

    public abstract User k();
}
